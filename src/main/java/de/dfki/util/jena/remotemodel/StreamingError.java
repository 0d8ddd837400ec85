package de.dfki.util.jena.remotemodel;

/**
 * Error to indicate problems while processing <code>StreamingAPI</code> 
 * */
public class StreamingError extends Error {

    /**
     * Creates a new StreamingError
     */
    public StreamingError() {
        super();
    }

    /**
     * Creates a new StreamingError
     * @param message the message
     */
    public StreamingError(String message) {
        super(message);
    }

    /**
     * Creates a new StreamingError
     * @param cause a Throwable which contains the cause of the Error
     */
    public StreamingError(Throwable cause) {
        // Wraps XML-RPC and decoding failures. As an Error it is unchecked and passes through
        // catch (Exception) blocks.
        super(cause);
    }

    /**
     * Creates a new StreamingError
     * @param message the message
     * @param cause a Throwable which contains the cause of the Error
     */
    public StreamingError(String message, Throwable cause) {
        super(message, cause);
    }

}
