package de.dfki.util.xml;

import java.io.IOException;
import java.io.Reader;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
   Placeholder implementation of the {@link XML.DOM XML.DOM} API;
   every method returns null.

   @see de.dfki.util.xml.XML
   @see de.dfki.util.xml.XML.DOM
*/

public class XercesDOMImpl extends XML.DOM {

    /**
     * Package-private, so only code in this package can construct it directly.
     */
    XercesDOMImpl() {}

    /**
     * Every read returns null. readFromInputStream is inherited and also returns null.
     */
    public Document readFrom(Reader stream) throws SAXException, IOException {
        return null;
    }

    public Document readFromURI(String fileName) throws SAXException, IOException {
        return null;
    }

    public Document readFromString(String source) throws SAXException, IOException {
        return null;
    }
    
    /**
     * Returns null as well, so callers building documents must check the result.
     */
    public Document newDocument() {
        return null;
    }
    
}
