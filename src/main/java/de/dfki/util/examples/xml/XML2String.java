package de.dfki.util.examples.xml;

import de.dfki.util.xml.XML;

import org.w3c.dom.Document;

/**
 * Reads an XML document and renders its content again as a string.
 */
public class XML2String {
    /**
     * Reads the XML document given as URI in the first command line argument
     * and renders the content to stdout.
     *
     * @throws Exception like IOExceptions, SAXExceptions, etc
     */
    public static void main(String[] args) throws Exception {
        // args[0] is required; without it an ArrayIndexOutOfBoundsException is thrown before
        // anything is read.
        Document d = XML.dom().readFromURI(args[0]);
        // The markers show where the rendering starts and ends, including surrounding whitespace.
        System.out.println(">>" +
                XML.DOM.toString(d) +
                "<<");
    }
}
