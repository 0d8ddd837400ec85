package de.dfki.util.datafield;

/**
 * extension of DataField that has a controlled and demanded content.
 * 
 */
public interface SignatureMarkedDataField extends DataField, SignatureMarked {
    /**
     * define the fields signature for this DataField. One can
     * distinguish between the mandatory and the optional field names.
     * 
     * @param sig
     *            FieldDefinition defining the both mandatory and optional field
     *            names
     */
    void setSignature(FieldDefinition sig);
}
