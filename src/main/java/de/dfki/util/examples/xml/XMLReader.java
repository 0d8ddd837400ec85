package de.dfki.util.examples.xml;

import de.dfki.util.xml.XML;

import org.w3c.dom.Document;

/**
 * Reads an XML document and prints its content again.
 */
public class XMLReader {
    /**
     * Reads the XML document given as URI in the first command line argument
     * and prints the content.
     *
     * @throws Exception like IOExceptions, SAXExceptions, etc
     */
    public static void main(String[] args) throws Exception {
        // Needs a URI as first argument; none gives an ArrayIndexOutOfBoundsException.
        Document d = XML.dom().readFromURI(args[0]);
        XML.DOM.print(d);
    }
}
