package de.dfki.util.examples.datafield;

import de.dfki.util.datafield.AbstractDataField;
import de.dfki.util.datafield.AbstractSignatureMarkedDataField;
import de.dfki.util.datafield.DataField;
import de.dfki.util.datafield.FieldDefinition;
import de.dfki.util.datafield.FieldSignature;
import de.dfki.util.datafield.HierarchicalFieldSignature;
import de.dfki.util.datafield.SignatureMarkedDataField;
import de.dfki.util.datafield.SignatureViolationException;

/**
 * Examples for the usage of data fields.
 */
public class DatafieldExample {

    /**
     * Minimal concrete data field; clone goes through the copy constructor so the clone keeps the
     * concrete type.
     */
    public static class SimpleDataField extends AbstractDataField {
	public SimpleDataField() {
	    super();
	}

	public SimpleDataField(DataField initWith) {
	    super(initWith);
	}

	/* (non-Javadoc)
	 * @see de.dfki.util.datafield.AbstractDataField#clone()
	 */
	public Object clone() {
	    return new SimpleDataField(this);
	}
    }

    /**
     * Simple data field that is marked with a field signature.
     */
    public static class SimpleSignatureMarkedDataField extends AbstractSignatureMarkedDataField {

	public SimpleSignatureMarkedDataField(FieldDefinition defaultFields) {
	    super(defaultFields);
	}

	public SimpleSignatureMarkedDataField(SignatureMarkedDataField initWith) {
	    super(initWith);
	}

	/* (non-Javadoc)
	 * @see de.dfki.util.datafield.AbstractDataField#clone()
	 */
	public Object clone() {
	    // Copying through the copy constructor keeps the signature-marked type of the clone.
	    return new SimpleSignatureMarkedDataField(this);
	}
    }
    /**
     * Examples for the usage of simple data fields.
     */
    public static void useSimpleDatafield() {
	// Creation
	SimpleDataField df = new SimpleDataField();
	
	df.put("param","value");
	
	// Initialization
	SimpleDataField anotherField = new SimpleDataField();
	anotherField.readFrom(df);

	// Getting values
	df.get("param");
	// The return values are discarded; these calls only show the accessors.
	df.getAsString("param"); 
	df.getAsCollection("param");
	
	// Printing entire field
	System.out.println("My datafield: "+df);
    }
    
    
    /**
     * Examples for the usage of signature marked data fields.
     */
    public static void useSignatureMarkedDataFields() {
	// built a field that may well be initialized with parameter
	// "VeryImportantData" or "MightBeAdded". But check on each change of state.
	FieldSignature SIG = new FieldSignature( 
	        // Parameters that must be set
				    new String[]{"VeryImportantData"}, 
	        // Parameters that may be added
	                            new String[]{"MightBeAdded"} );
	// Each block below ends in checkSignatureCompliance; a violation is printed and the next block
	// goes on with the same df.
	SimpleSignatureMarkedDataField df = new SimpleSignatureMarkedDataField(SIG);

	// Check that initializing with proper values works
	try {
	    df.put("VeryImportantData","value");
	    df.put("MightBeAdded","moreData");
	    df.checkSignatureCompliance();
	} catch (SignatureViolationException e) {
	    e.printStackTrace();
        }
	    
	// But requires "VeryImportantData"
	try {
	    // Expected to fail at the check, since the required field is gone.
	    df.remove("VeryImportantData");
	    df.put("MightBeAdded","moreData");
	    df.checkSignatureCompliance();
	} catch (SignatureViolationException e) {
	    e.printStackTrace();
        }
	    
	// And fails to accept unspecified field names
	try {
	    // df still lacks VeryImportantData from the previous block, so that can also cause the
	    // violation printed here.
	    df.put("IllegalFieldName","ugly");
	    df.checkSignatureCompliance();
	} catch (SignatureViolationException e) {
	    e.printStackTrace();
        }
	    
    }
    
    /**
     * Examples for the usage of field definition hierarchies.
     */
    public static void useFieldDefinitionHierarchies() {
	// a child definition knows all of its parent definitions
	HierarchicalFieldSignature parent = new HierarchicalFieldSignature("Document",
	        new String[]{"Title"}, new String[]{"Author"}, null);
	// The last argument links a signature to its parent; Document passes null as a root.
	HierarchicalFieldSignature child = new HierarchicalFieldSignature("Letter",
	        new String[]{"Title", "Recipient"}, new String[]{"Author"}, parent);

	System.out.println("Parents of " + child.getName() + ": " + child.getParentFieldNames());
	System.out.println(parent.getName() + " is parent of " + child.getName() + ": "
	        + parent.isParentFieldOf(child));
    }
    
    /**
     * Examples for the usage of data fields.
     */
    public static void main (String[] args) {
	// The three examples share no state.
	useSimpleDatafield();
	useSignatureMarkedDataFields();
	useFieldDefinitionHierarchies();
    }
    
}
