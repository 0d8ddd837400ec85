package de.dfki.util.xml;

import de.dfki.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
   Implementation of {@link XML.DOM XML.DOM} API using the Java API for XML Parsing (JAXP).

   @see de.dfki.util.xml.XML
   @see de.dfki.util.xml.XML.DOM
*/

public class JAXDOMImpl extends XML.DOM {

    /** Builder used for all parsing and document creation.
     */
    private DocumentBuilder mDocumentBuilder;

    /**
     * If builder creation fails, the error is only logged and mDocumentBuilder stays null. Every
     * later parse or newDocument call then throws NullPointerException.
     */
    public JAXDOMImpl() {
        try {
            // Step 1: create a DocumentBuilderFactory
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // external entities and DTDs are not resolved while parsing
            try {
                // All three features share one try block. If the parser rejects one, the features
                // after it are not set; the failure is logged and the builder is still created.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException e) { Util.log().log(Level.WARNING, "Disabling external entities failed: ", e); }
            
            // Step 2: create a DocumentBuilder
            mDocumentBuilder = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) { Util.log().log(Level.SEVERE, "Creating document builder failed: ", e); }
    }
    
    /** Parse an XML document from a reader.
     */
    public Document readFrom(Reader stream) throws SAXException, IOException {
        // Characters from a Reader are already decoded, so the document's encoding declaration
        // does not change how it is read.
        return mDocumentBuilder.parse(new InputSource(stream));
    }

    /** Parse an XML document from a system id.
     */
    public Document readFromURI(String fileName) throws SAXException, IOException {
        // The string is treated as a system id to be resolved, not as XML text.
        return mDocumentBuilder.parse(new InputSource(fileName));
    }
    
    /** Parse an XML document from a string.
     */
    public Document readFromString(String source) throws SAXException, IOException {
        // Here the string itself is the XML content.
        return mDocumentBuilder.parse(new InputSource(new StringReader(source)));
    }
    
    /** Parse an XML document from an input stream.
     */
    public Document readFromInputStream(InputStream is) throws SAXException, IOException {
        // A byte stream lets the parser pick the encoding from the XML declaration or byte order
        // mark.
        return mDocumentBuilder.parse(new InputSource(is));
    }
    
    public Document newDocument() {
        return mDocumentBuilder.newDocument();
    }

}
