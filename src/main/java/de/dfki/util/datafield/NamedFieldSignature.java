package de.dfki.util.datafield;

/**
 * <p>
 * adds naming to a signature
 * </p>
 * 
 */
public class NamedFieldSignature extends FieldSignature implements NamedFieldDefinition {
    private String mName;

    /**
     * constructs a new instance of FieldSignature.
     * 
     * @param name the name of the signature
     * @param signature the base signature
     */
    public NamedFieldSignature(String name, FieldDefinition signature) {
        super(signature);
        // The name should be non-null, since equals calls getName().equals.
        setName(name);
    }

    /**
     * sets the internal field name
     * 
     * @param name the value of the mName attribute
     */
    public void setName(String name) { this.mName = name; }

    /**
     * returns the internal field name
     * 
     */
    public String getName() { return mName; }

    /**
     * equality test. A String is equal when it equals the name; a
     * NamedFieldDefinition when names and field signatures are equal
     * 
     */
    public boolean equals(Object obj) {
        if (obj instanceof String) {
            // Against a String, only the name is compared and the field lists are ignored.
            return getName().equals(obj);
        }  else if (!(obj instanceof NamedFieldDefinition)) {
            return false;
        } else {
            if (!getName().equals(((NamedFieldDefinition)obj).getName())) {
                return false;
            }
        }
        // Otherwise both the mandatory and the optional lists must also match, in order.
        return super.equals(obj);
    }
}
