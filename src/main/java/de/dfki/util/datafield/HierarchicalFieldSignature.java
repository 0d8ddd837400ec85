package de.dfki.util.datafield;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

/**
 * a FieldSignature for hierarchical field definitions (or filters)
 * 
 */
public class HierarchicalFieldSignature extends NamedFieldSignature implements
        HierarchicalFieldDefinition {
    /**
     * Filled on the first call to getParentFieldNames, which is why it is not final.
     */
    private Collection mParentFieldNames;
    private final HierarchicalFieldDefinition mParentFieldDefinition;
    private final Collection mParentFieldDefinitions;

    /**
     * @see FieldSignature#FieldSignature(java.lang.String[], java.lang.String[])
     */
    public HierarchicalFieldSignature(String name, String[] mandatoryFields,
            String[] optionalFields, HierarchicalFieldDefinition parentField) {
        this(name, new FieldSignature(mandatoryFields, optionalFields), parentField);
    }

    /**
     * @see FieldSignature#FieldSignature(java.lang.String[], de.dfki.util.datafield.Fields)
     */
    public HierarchicalFieldSignature(String name, String[] mandatoryFields,
            Fields optionalFields) {
        // These constructors always create a root definition with no parent.
        this(name, new FieldSignature(mandatoryFields, optionalFields), null);
    }

    /**
     * @see FieldSignature#FieldSignature(de.dfki.util.datafield.Fields, java.lang.String[])
     */
    public HierarchicalFieldSignature(String name, Fields mandatoryFields,
            String[] optionalFields) {
        this(name, new FieldSignature(mandatoryFields, optionalFields), null);
    }

    /**
     * ctor from a base FieldDefinition
     * 
     * @param name the field definition name
     * @param fieldDefinition the field definition to clone
     */
    public HierarchicalFieldSignature(String name, FieldDefinition fieldDefinition) {
        this(name, fieldDefinition, null);
    }

    /**
     * ctor from a base FieldDefinition
     * 
     * @param name the field definition name
     * @param fieldDefinition the field definition to clone
     * @param parentField the parent hierarchical field deifniton
     */
    public HierarchicalFieldSignature(String name, FieldDefinition fieldDefinition,
            HierarchicalFieldDefinition parentField) {
        // The base definition's Fields objects are shared, and its name, if any, is not taken
        // over.
        super(name, fieldDefinition);
        mParentFieldDefinition = parentField;
        if (parentField != null) {
            // Ancestors are ordered from the root down to the direct parent. For C under B under
            // A, C holds [A, B]. The parent's list is read now, so the parent must be fully built
            // first.
            Collection l = new LinkedList(parentField.getParentFieldDefinitions());
            l.add(parentField);
            mParentFieldDefinitions = Collections.unmodifiableCollection(l);
        } else {
            mParentFieldDefinitions = Collections.EMPTY_LIST;
        }
    }

    /**
     * returns whether the given field name is a parent of this
     * 
     * @param other another field name
     * @return whether the other is a parent
     */
    public boolean isParentField(String other) {
        return getParentFieldNames().contains(other);
    }

    /**
     * returns whether this is a parent of the given definition
     * 
     * @param child another field definition
     * @return whether this is a parent
     */
    public boolean isParentFieldOf(HierarchicalFieldDefinition child) {
        // Matches by name only, across all ancestors of child, not just its direct parent.
        return child.getParentFieldNames().contains(getName());
    }

    /** returns the names of all parent definitions, computed once */
    public Collection getParentFieldNames() {
        // Built once and reused. The definitions list is final, so the cached names never go
        // stale.
        if (mParentFieldNames != null) { return mParentFieldNames; }
        
        var names = new LinkedList();
        for (Object parentField : getParentFieldDefinitions()){
            // Every ancestor is a HierarchicalFieldDefinition and so also a NamedFieldDefinition,
            // so this cast holds.
            names.add(((NamedFieldDefinition)parentField).getName());
        }
        mParentFieldNames = Collections.unmodifiableCollection(names);
        return mParentFieldNames;
    }

    public Collection getParentFieldDefinitions() {
        return mParentFieldDefinitions;
    }

    public HierarchicalFieldDefinition getParentFieldDefinition() {
        return mParentFieldDefinition;
    }
    
    public boolean isSuperDefinitionOf(HierarchicalFieldDefinition other){
        // Equality here means the same name and the same field lists, so a definition counts as
        // its own super definition.
        return this.equals(other) || isParentFieldOf(other);
    }
}  // end of class
