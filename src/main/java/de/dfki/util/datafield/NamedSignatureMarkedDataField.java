package de.dfki.util.datafield;

/**
 * SignatureMarkedDataField that has a name
 * 
 */
public interface NamedSignatureMarkedDataField extends Named, SignatureMarkedDataField {

    /**
     * The same definition as getFieldDefinition, typed as named. Data field names are read from
     * it.
     */
    NamedFieldDefinition getNamedFieldDefinition();

}  // end of interface
