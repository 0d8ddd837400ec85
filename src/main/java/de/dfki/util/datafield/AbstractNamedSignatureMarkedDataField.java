/*
 * Adds a name to a signature-marked data field by reading it from the field's named definition,
 * which the constructors take directly or copy from another named field; the name cannot be set
 * afterwards and prefixes the string form.
 */
package de.dfki.util.datafield;

/**
 * provides naming to AbstractSignatureMarkedDataField
 * 
 */
public abstract class AbstractNamedSignatureMarkedDataField extends
        AbstractSignatureMarkedDataField implements NamedSignatureMarkedDataField {
    protected AbstractNamedSignatureMarkedDataField(NamedFieldDefinition nfd) {
        super(nfd);
    }

    protected AbstractNamedSignatureMarkedDataField(NamedSignatureMarkedDataField nsmdf) {
        super(nsmdf);
    }

    /** overridden in order not to allow change name */
    public void setName(String name) {
        throw new UnsupportedOperationException("write datafield name not allowed");
    }

    public String getName() {
        return getNamedFieldDefinition().getName();
    }

    public NamedFieldDefinition getNamedFieldDefinition() {
        return (NamedFieldDefinition)getFieldDefinition();
    }

    public String toString() {
        return getName() + super.toString();
    }
}  // end of class
