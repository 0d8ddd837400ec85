package de.dfki.util.datafield;

/**
 * <p>
 * This type of exception is thrown if the document violates a required document
 * signature, meaning missing mandatory fields or fields not allowed by the
 * signature.
 * </p>
 * 
 */
public class SignatureViolationException extends RuntimeException {
    /**
     * @param msg the detail message
     */
    public SignatureViolationException(String msg) {
        // Unchecked, so callers of checkSignatureCompliance are not forced to catch it.
        super(msg);
    }
}
