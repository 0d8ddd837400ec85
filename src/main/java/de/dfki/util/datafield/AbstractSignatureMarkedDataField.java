/*
 * Ties a data field to a field definition that decides which keys it accepts: readFrom copies only
 * keys the definition calls valid, and checkSignatureCompliance later checks the stored keys
 * against it. A null definition falls back to the generic signature, which accepts every name.
 * Plain put does not filter, and setSignature swaps the definition without re-checking stored
 * entries, so compliance is checked on demand rather than kept on each write.
 */
package de.dfki.util.datafield;

import java.util.Iterator;

/**
 * <p>
 * AbstractSignatureMarkDataField provides a default implementation for
 * SignatureMarkedDataField.
 * </p>
 * 
 */
public abstract class AbstractSignatureMarkedDataField extends AbstractDataField implements
        SignatureMarkedDataField {
    private FieldDefinition mFieldDefinition;

    public AbstractSignatureMarkedDataField() {
        this((FieldDefinition)null);
    }

    public AbstractSignatureMarkedDataField(FieldDefinition fd) {
        if (fd == null) {
            fd = FieldDefinition.GENERIC;
        }
        mFieldDefinition = fd;
    }

    /**
     * The definition must be assigned before readFrom runs, because readFrom filters by it; only
     * keys that definition accepts are copied.
     */
    protected AbstractSignatureMarkedDataField(SignatureMarkedDataField smdf) {
        mFieldDefinition = smdf.getFieldDefinition();
        readFrom(smdf);
    }

    public void setSignature(FieldDefinition fd) {
        mFieldDefinition = fd;
    }

    /** return FieldSignature, implemented for convenience */
    public FieldSignature getSignature() {
        return (FieldSignature)mFieldDefinition;
    }

    public FieldDefinition getFieldDefinition() {
        return mFieldDefinition;
    }

    public void readFrom(DataField df) {
        FieldDefinition fd = getFieldDefinition();
        Iterator it = df.ids().iterator();
        while (it.hasNext()) {
            String field = (String)it.next();
            if (!fd.isValidFieldName(field)) { // ignore invalid field names
                continue;
            }
            put(field, df.get(field));
        }
    }

    public void checkSignatureCompliance() throws SignatureViolationException {
        FieldDefinition signature = getFieldDefinition();
        // check for generic
        if (signature.isGeneric()) { return; }

        // check if all present fields are also valid
        Iterator fieldnames = ids().iterator();
        // Any stored key outside the mandatory and optional names fails first, before mandatory
        // names are looked at.
        while (fieldnames.hasNext()) {
            String name = (String)fieldnames.next();
            if (!signature.isValidFieldName(name)) { throw new SignatureViolationException("'"
                    + name + "' is not a valid field name"); }
        }
        // check if all mandatory names are there
        fieldnames = getSignature().getMandatoryContentFieldNames().iterator();
        // Each mandatory name must be present; for example, mandatory {title} with only {body}
        // stored throws naming 'title'.
        while (fieldnames.hasNext()) {
            String name = (String)fieldnames.next();
            if (!contains(name)) { throw new SignatureViolationException(
                    "mandatory field name '" + name + "' is missing"); }
        }
    }
}
