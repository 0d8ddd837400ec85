package de.dfki.util.datafield;

import java.util.Collection;

/**
 * this FieldDefinition adds mehtods for parent and sub field filtering
 * 
 */
public interface HierarchicalFieldDefinition extends NamedFieldDefinition {

    /**
     * The argument is a definition name, matched against the names of all ancestors.
     */
    boolean isParentField(String other);

    boolean isParentFieldOf(HierarchicalFieldDefinition child);

    Collection getParentFieldNames();
    
    Collection getParentFieldDefinitions();

    HierarchicalFieldDefinition getParentFieldDefinition(); 

    boolean isSuperDefinitionOf(HierarchicalFieldDefinition other);
}  // end of interface
