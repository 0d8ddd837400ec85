package de.dfki.util.datafield;

import java.util.Collection;

/**
 * <p>
 * Class describing a field signature of a DataField. A signature defines which
 * field names must be and are possibly contained by a DataField/Document.
 * </p>
 * 
 */
public class FieldSignature implements FieldDefinition {
    private final Fields mMandatoryContentFields;
    private final Fields mOptionalContentFields;

    /**
     * constructs a new instance of FieldSignature.
     * 
     * @param mandatoryFields the field names that the document must have
     * @param optionalFields the field names that could or may not be
     *            contained by the document
     */
    public FieldSignature(String[] mandatoryFields, String[] optionalFields) {
        this(new Fields(mandatoryFields), new Fields(optionalFields));
    }

    public FieldSignature(String[] mandatoryFields, Fields optionalFields) {
        this(new Fields(mandatoryFields), optionalFields);
    }

    public FieldSignature(Fields mandatoryFields, String[] optionalFields) {
        this(mandatoryFields, new Fields(optionalFields));
    }

    public FieldSignature(Fields mandatoryFields, Fields optionalFields) {
        // ANY_FIELD has no finite list of names to require, so it is rejected as mandatory. A null
        // argument throws NullPointerException here.
        if (mandatoryFields.isAnyField()) {
            throw new RuntimeException("ANY fields cannot be mandatory");
        }
        this.mMandatoryContentFields = mandatoryFields;
        this.mOptionalContentFields = optionalFields;
    }

    protected FieldSignature(FieldDefinition fieldSignature) {
        // This path skips the ANY check and shares the source's Fields objects rather than copying
        // them.
        this.mMandatoryContentFields = fieldSignature.getMandatoryContentFields();
        this.mOptionalContentFields = fieldSignature.getOptionalContentFields();
    }

    /**
     * returns the mandatory field names
     * 
     * @return the mandatory fiel names
     */
    protected Collection getMandatoryContentFieldNames() {
        // For ANY_FIELD this returns an empty list and logs a warning.
        return mMandatoryContentFields.fieldNames(); 
    }

    /**
     * returns the optional field names
     * 
     * @return the optional field names
     */
    protected Collection getOptionalContentFieldNames() {
        return mOptionalContentFields.fieldNames(); 
    }

    /**
     * returns the mandatory fields
     * 
     * @return the mandatory fields
     */
    public Fields getMandatoryContentFields() { return mMandatoryContentFields; }

    /**
     * returns the optional fields
     * 
     * @return the optional fields
     */
    public Fields getOptionalContentFields() { return mOptionalContentFields; }

    public boolean equals(Object obj) {
        if (!(obj instanceof FieldDefinition)) {
            return false;
        }
        FieldDefinition other = (FieldDefinition)obj;
        // Field lists are compared in order: mandatory ["a","b"] differs from ["b","a"]. ANY_FIELD
        // on this side matches any other fields.
        if (!(getMandatoryContentFields().equals(other.getMandatoryContentFields()))) {
            return false;
        }
        if (!(getOptionalContentFields().equals(other.getOptionalContentFields()))) {
            return false;
        }
        return true;
    }

    public boolean isGeneric() {
        // The signature is generic if either side is ANY.
        return (mOptionalContentFields.isAnyField() || mMandatoryContentFields.isAnyField());
    }

    public boolean isValidFieldName(String fieldName) {
        // A name is valid if it is in either list. A name listed in both counts once.
        return (isMandatoryField(fieldName) || isOptionalField(fieldName));
    }

    public boolean isMandatoryField(String fieldName) {
        return getMandatoryContentFields().contains(fieldName);
    }

    public boolean isOptionalField(String fieldName) {
        return getOptionalContentFields().contains(fieldName); 
    }
    
    public String toString(){
        // Generic signatures print as GENERIC, whatever mandatory names they hold.
        if (isGeneric()){
            return "GENERIC";
        }
        return new StringBuffer("mand: ").append(getMandatoryContentFields()).append(
            " opt: ").append(getOptionalContentFields()).toString();
    }
}
