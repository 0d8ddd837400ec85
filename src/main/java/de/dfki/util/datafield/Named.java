package de.dfki.util.datafield;

public interface Named {

    /**
     * AbstractNamedSignatureMarkedDataField throws UnsupportedOperationException here, so callers
     * cannot rely on renaming.
     */
    void setName(String name);

    String getName(); 
}
