package de.dfki.util.datafield;

/**
 * <p>
 * provides field signature capabilities
 * </p>
 * 
 */
public interface SignatureMarked {
    /**
     * AbstractSignatureMarkedDataField casts its definition here, so this fails for definitions
     * that are not FieldSignatures.
     */
    public FieldSignature getSignature();

    public FieldDefinition getFieldDefinition();

    /**
     * checks if the document fits to its signatures
     * 
     * @throws SignatureViolationException
     *             if signature is violated
     */
    public void checkSignatureCompliance() throws SignatureViolationException;

}// end of interface
