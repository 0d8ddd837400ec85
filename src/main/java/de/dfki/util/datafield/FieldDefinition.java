package de.dfki.util.datafield;

import java.io.Serializable;

/**
 * <p>
 * Interface describing a signature of a DataField. A signature defines which
 * field names must be and are possibly contained by a Document. A misfitting
 * Document of course should not be okay in system. Otherwise we got an
 * ... Exception.
 * </p>
 * 
 */
public interface FieldDefinition extends Serializable {

    /** empty fields */
    Fields NO_FIELDS = new Fields(new String[0]);

    /** singleton for a ANY field definition which allows all fields */
    Fields ANY_FIELD = new AnyField();

    /** the signature that allows all fields */
    FieldSignature GENERIC = new FieldSignature(NO_FIELDS, ANY_FIELD) {
            // No mandatory fields and ANY optional fields, so compliance checks always pass.
            public boolean isGeneric() {
                return true;
            }

            // Accepts every name directly instead of going through the mandatory and optional
            // lookups.
            public boolean isValidFieldName(String field) {
                return true;
            }
        };

    Fields getMandatoryContentFields();

    Fields getOptionalContentFields();

    /** whether this signature allows all key names */
    boolean isGeneric();

    /**
     * whether this is field can be stored into this signature
     * 
     * @param fieldName
     *            the field name
     * @return whether it is a valid field according to this signature
     */
    boolean isValidFieldName(String fieldName);

    boolean isMandatoryField(String fieldName);

    boolean isOptionalField(String fieldName);
}  // end of interface
