/*
 * Gathers XML parser configuration, DOM back ends and DOM helpers behind static entry points.
 * Class initialization creates the logger, forces the Property constants into existence, then runs
 * Setup.setDefaults to put default parser and DOM implementation names into Util.config(). dom()
 * reads DOM_IMPL_CLASSNAME from that configuration and reflectively builds a fresh XML.DOM
 * subclass that does the parsing, while static DOM helpers serialize documents and elements
 * through a JAXP Transformer and walk node trees. SAX hands out factory-created parsers and
 * readers, and Setup keeps configuration entries and JVM system properties in step.
 */
package de.dfki.util.xml;

import de.dfki.util.Util;
import de.dfki.util.config.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
   Access to XML stuff, including {@link SAX SAX} and {@link DOM DOM} stuff.
*/

public class XML 
{
	/**
	 * Prefix of every Property key, so the path "SaxParserClassName" becomes the key
	 * "XML.SaxParserClassName".
	 */
	public static final String MODULE_NAME = "XML";
    private static Logger mLog;
    static
    {
		mLog = Logger.getLogger(XML.class.getName());

		// Initializing Property here builds its three constants before setDefaults hands them to
		// the configuration.
		try {
			// make sure the properties are initialized
			Class.forName(XML.Property.class.getName());
		} catch (java.lang.Exception e) {
			// A failure is only logged; initialization carries on and setDefaults still runs.
			XML.log().log(Level.SEVERE, "Error while initializing class XML", e);
		}
		// Runs once, on first use of XML, so configuration defaults exist before dom() reads them.
		Setup.setDefaults();
    }

    /**
     * Set in the static initializer, so it is non-null once XML is initialized; named after XML's
     * fully qualified class name.
     */
    public static Logger log() { return mLog; }


    /** Properties for this class.
     */
    public static class Property extends Util.Property {
    
        /**
         * Private, so the three constants below are the only instances.
         */
        private Property(String path, String descr) {
            super(XML.MODULE_NAME + "."+path, descr);
        }
        
        public static final Property SAX_PARSER_CLASSNAME
            = new Property("SaxParserClassName", "Classname of the SAX parser to be used");
    
        public static final Property SAX2_PARSER_CLASSNAME
            = new Property("Sax2ParserClassName", "Classname of the SAX2 parser to be used");

        public static final Property DOM_IMPL_CLASSNAME
            = new Property("DOMImplClassName", "Name of the class implementing the DOM stuff");
        
        /**
         * Returned as is by Setup.allProperties, which hands callers this same array.
         */
        protected static final Property[] ALL_PROPERTIES = {
            SAX_PARSER_CLASSNAME,
            SAX2_PARSER_CLASSNAME,
            DOM_IMPL_CLASSNAME
        };
    
    } // Property

    /**
     * Setters update both the configuration and, for the parsers, the matching JVM system
     * property, so code reading either source sees the same class name.
     */
    public static class Setup {
        
        /** XML setup exceptions.
        */
        public static class Exception extends java.lang.Exception {
            public Exception(String msg) { super(msg); }
        }

        /**
         * System property that the SAX1 ParserFactory reads to choose a parser class.
         */
        public static final String SAX_PARSER_PROPERTY
            = "org.xml.sax.parser";

        /**
         * System property that XMLReaderFactory.createXMLReader() without arguments reads to
         * choose a reader class.
         */
        public static final String SAX2_PARSER_PROPERTY
            = "org.xml.sax.driver";
        
        /** Name of an XML "SAX Parser" to use when a concrete value
            for this Parser is needed.
        */
        
        public static final String DEFAULT_SAX_PARSER_NAME
            = "org.apache.xerces.parsers.SAXParser";
        
        /**
         * The same class name serves as the SAX and SAX2 default.
         */
        public static final String DEFAULT_SAX2_PARSER_NAME
            = "org.apache.xerces.parsers.SAXParser";

        /** Name of the DOM implementation class to use when a concrete
            value is needed.
        */
        
        public static final String DEFAULT_DOM_IMPL_CLASS_NAME
            = "de.dfki.util.xml.JAXDOMImpl";
        
        public static Property[] allProperties() { return Property.ALL_PROPERTIES; }
        
        /**
         * A JVM system property wins over the built-in default: with -Dorg.xml.sax.driver=X set,
         * SAX2_PARSER_CLASSNAME gets the default X, otherwise the Xerces name.
         */
        public static void setDefaults() {
            // take parser names from the JVM properties, falling back to the defaults
            String saxParserName = (String)System.getProperties().get(SAX_PARSER_PROPERTY);
            String sax2ParserName = (String)System.getProperties().get(SAX2_PARSER_PROPERTY);
            if (null == saxParserName) { saxParserName = DEFAULT_SAX_PARSER_NAME; }
            if (null == sax2ParserName) { sax2ParserName = DEFAULT_SAX2_PARSER_NAME; }

            // set/default SAX parser if needed
            Util.config().setDefaultPropertyValue(Property.SAX_PARSER_CLASSNAME, saxParserName);
            Util.config().setDefaultPropertyValue(Property.SAX2_PARSER_CLASSNAME, sax2ParserName);

            // set/default DOM Implementation if needed
            try {
                // The DOM default is filled in only when the configuration has no value yet; if
                // the lookup throws, the error is logged and nothing is filled in.
                String domImplClassName = Util.config().getPropertyValue(Property.DOM_IMPL_CLASSNAME);
                if (null == domImplClassName) {
                    Util.config().fillInDefaultPropertyValue(Property.DOM_IMPL_CLASSNAME, DEFAULT_DOM_IMPL_CLASS_NAME);
                }
            } catch (Config.Exception e) { XML.log().log(Level.SEVERE, "Error while setting defaults", e); }
        }
        
        /**
         * The class name is neither loaded nor checked here; it is stored as given in both places.
         */
        public static void setSAXParserClassName(String parserClassName) {
            Util.config().setPropertyValue(Property.SAX_PARSER_CLASSNAME, parserClassName);
            System.getProperties().put(SAX_PARSER_PROPERTY, parserClassName);
        }
        
        /**
         * Because the org.xml.sax.driver system property changes too, later calls to
         * SAX.XMLReader() without arguments create this class.
         */
        public static void setSAX2ParserClassName(String parserClassName) {
            Util.config().setPropertyValue(Property.SAX2_PARSER_CLASSNAME, parserClassName);
            System.getProperties().put(SAX2_PARSER_PROPERTY, parserClassName);
        }

        /**
         * Instantiating first means an unloadable or non-DOM class throws XML.DOM.Exception before
         * the configuration changes, so the old value stays in force.
         */
        static public void setDOMImplClassName(String implClassName) throws XML.DOM.Exception {
            // Instantiate it yet, cause that's checking for validity/availabilty
            XML.DOM.instantiateDOMImpl(implClassName); 
            Util.config().setPropertyValue(Property.DOM_IMPL_CLASSNAME, implClassName);
        }

        public static String info() {
            return new StringBuffer()
                .toString();
        }
        
    }
    
    /** Access to SAX parsers and readers.
    */

    static public class SAX {
        
        // ERROR handler for SAX Parser
        public static class DefaultErrorHandler implements ErrorHandler {
            /**
             * Errors and fatal errors are logged at SEVERE and rethrown, which stops the parse;
             * warnings are only logged and parsing goes on.
             */
            public void error(SAXParseException exception) throws SAXException {
                Util.log().log(Level.SEVERE, "Creating document builder failed: ", exception);
                throw exception;
            }
            public void fatalError(SAXParseException exception) throws SAXException {
                Util.log().log(Level.SEVERE, "Creating document builder failed: ", exception);
                throw exception;
            }
            public void warning(SAXParseException exception) throws SAXException {
                Util.log().log(Level.WARNING, "Creating document builder failed: ", exception);
            }
        }

        /**
         * An instance method that builds a new SAXParserFactory on each call with factory
         * defaults; the JAXP factory lookup chooses the class, not SAX_PARSER_CLASSNAME.
         */
        public SAXParser getSAXParser() throws ParserConfigurationException, SAXException {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser xmlReader = spf.newSAXParser();
            return xmlReader;
        }
        

        /**
         * Without an argument, XMLReaderFactory picks the class named by the org.xml.sax.driver
         * system property, which setSAX2ParserClassName sets; synchronized on the SAX class.
         */
        static public synchronized XMLReader XMLReader() throws SAXException {
            XMLReader r = XMLReaderFactory.createXMLReader();
            return r;
        }

        /**
         * Creates the named class directly, bypassing the system property.
         */
        static public synchronized XMLReader XMLReader(String readerClassName) throws SAXException {
            XMLReader r = XMLReaderFactory.createXMLReader(readerClassName);
            return r;
        }
        
    }

    /** Abstract utility framework for the XML DOM extension package.

        @see java.io.Reader
        @see java.io.InputStream
        @see java.io.Writer
        @see java.io.OutputStream
        
        @see org.xml.sax.InputSource
        @see org.xml.sax.SAXException
        @see org.w3c.dom.DOMException
    */

    static public abstract class DOM {

        /** DOM exceptions.
        */
        public static class Exception extends java.lang.Exception {
            /**
             * Also used by instantiateDOMImpl to wrap every reflective failure.
             */
            public Exception(String msg) { super(msg); }
        }

        /** execute something for a node
         */
        public interface NodeAction {
            /**
               process the node, signal when done
               @return whether work is done
             */
            boolean processNode(List path, Node node) ;
        }
        
        /** Parse an XML document from a reader.
         */
        public  abstract  Document readFrom(Reader stream) throws SAXException, IOException ;

        /** Parse an XML document from a system id.
         */
        public abstract Document readFromURI(String systemId) throws SAXException, IOException ;

        /** Parse an XML document from a string.
         */
        public abstract Document readFromString(String source) throws SAXException, IOException ;

        /** Parse an XML document from an input stream; returns null unless overridden.
         */
        public Document readFromInputStream(InputStream source) throws SAXException, IOException { return null; };

        /** Create a new, empty document.
         */
        public abstract Document newDocument() ;
        
        /**
         * The element belongs to ownerDocument but is not attached to it; the caller must append
         * it. The text is escaped on output, so "a<b" prints as a&lt;b.
         */
        public static Element createTextElement(Document ownerDocument, String elementName, String text) {
            Element elt = ownerDocument.createElement(elementName);
            Text textNode = ownerDocument.createTextNode(text);
            elt.appendChild(textNode);
            return elt;
        }
        /**
         * Like createTextElement, but the text goes into a CDATA section and is printed unescaped
         * inside <![CDATA[ ]]>.
         */
        public static Element createCDATAElement(Document ownerDocument, String elementName, String text) {
            Element elt = ownerDocument.createElement(elementName);
            CDATASection section = ownerDocument.createCDATASection(text);
            elt.appendChild(section);
            return elt;
        }

        /**
         * Public and not final, so assigning it changes the encoding of every later print that
         * uses the default.
         */
        public static String DEFAULT_ENCODING  = "UTF-8";
        /** transform the document to the full syntax
         */
        private static javax.xml.transform.Transformer
        getPrintTransformer() throws javax.xml.transform.TransformerConfigurationException
        {
            // Each call builds a new factory and transformer, so no transformer state is shared
            // between prints.
            return getPrintTransformer(DEFAULT_ENCODING);
        }
            
        /**
         * Output is indented by four spaces; the indent-amount key is specific to the Apache
         * transformer and other implementations may ignore it. The encoding sets both the XML
         * declaration and, for byte streams, how characters become bytes.
         */
        private static javax.xml.transform.Transformer
        getPrintTransformer(String encoding) throws javax.xml.transform.TransformerConfigurationException
        {
            javax.xml.transform.TransformerFactory tFactory
                = javax.xml.transform.TransformerFactory.newInstance();
            javax.xml.transform.Transformer transformer = tFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING,encoding);
            transformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "4");
            return transformer;
        }

 
        /**
         * Bytes are written in DEFAULT_ENCODING, matching the declaration.
         */
        public static void print(Document doc, OutputStream os)
            throws SAXException, IOException, javax.xml.transform.TransformerException {
            print(doc,os,DEFAULT_ENCODING);
        }
            
          /** transform the document using  the string encoding
         */
        public static void print(Document doc, OutputStream os,String encoding)
            throws SAXException, IOException, javax.xml.transform.TransformerException {
            // With a byte stream the transformer itself encodes characters, so declaration and
            // bytes agree for any supported encoding name.
            print(doc,getPrintTransformer(encoding), new StreamResult(os));
        }

     
            
        /** print the document using the writer's character encoding
         */
        public static void print(Document doc, OutputStreamWriter writer)
               throws SAXException, IOException, javax.xml.transform.TransformerException 
        {
            // A null document writes nothing and returns before a transformer is built.
            if (null == doc) { return; }

            // Taking the encoding from the writer makes the declaration name the charset that
            // actually encodes the characters.
            javax.xml.transform.Transformer transformer = getPrintTransformer(writer.getEncoding());
            javax.xml.transform.stream.StreamResult strmResult
                = new javax.xml.transform.stream.StreamResult(writer);
            print(doc,transformer,strmResult);
            
        }
        
        /**
         * Chosen over the Writer overload whenever the argument's static type is StringWriter; the
         * string still declares DEFAULT_ENCODING. A null document is caught later by the private
         * print.
         */
        public static void print(Document doc, StringWriter writer)
               throws SAXException, IOException, javax.xml.transform.TransformerException 
        {
            print(doc,getPrintTransformer(),
                  new javax.xml.transform.stream.StreamResult(writer));
        }
            
        /** print the document declaring the default encoding
          */
        public static void print(Document doc, Writer writer)
               throws SAXException, IOException, javax.xml.transform.TransformerException 
        {
            // Receives any writer whose static type is Writer, even an OutputStreamWriter, so the
            // declared encoding may differ from the writer's real charset.
            if (null == doc) { return; }

            javax.xml.transform.Transformer transformer = getPrintTransformer();
            javax.xml.transform.stream.StreamResult strmResult
                = new javax.xml.transform.stream.StreamResult(writer);
            print(doc,transformer,strmResult);
            
        }
        

        
        /**
         * Shared sink of the document overloads; DOMSource over the whole document includes the
         * XML declaration, since the transformer does not omit it by default.
         */
        private static void print(Document doc, javax.xml.transform.Transformer transformer, 
                                  javax.xml.transform.stream.StreamResult strmResult)
               throws SAXException, IOException, javax.xml.transform.TransformerException 

        {
            // Repeats the null check because the OutputStream and StringWriter overloads reach
            // here without one; a null document writes nothing and throws nothing.
            if (null == doc) { return; }

            javax.xml.transform.dom.DOMSource domSource
                = new javax.xml.transform.dom.DOMSource(doc);
            
            transformer.transform(domSource, strmResult);
        }
        
            
              /**
               * Always throws an unchecked RuntimeException, whatever the arguments; callers who
               * need a chosen encoding must use the OutputStream overload.
               */
              public static void print(Document doc,Writer writer,String encoding)
             throws SAXException, IOException,javax.xml.transform.TransformerException 
             {
            throw new RuntimeException("use OutputStreams for printing encoded XML not Writers");
             }
          

        
        /** this is not  reliable!!!  we leave it to the user to do character encoding for now
         */
        public static void print(Document doc)
               throws SAXException, IOException, javax.xml.transform.TransformerException 
        {
            // Goes through the OutputStream overload, so bytes on System.out are in
            // DEFAULT_ENCODING.
            print(doc, System.out);
        }
        
        /**
         * Returns null if printing throws (the error is logged); a null document gives "" because
         * nothing is written to the StringWriter.
         */
        public static String toString(Document doc) {
            String s = null;
            try {
                StringWriter sw=new StringWriter();
                print(doc, sw);
                s= sw.toString();
            } catch (java.lang.Exception e) {
                XML.log().log(Level.SEVERE, "Error while transforming XML into string: ", e);
            }
            return s;
        }
        
        /**
         * The wrapping writer encodes in DEFAULT_ENCODING, the same name the transformer declares;
         * it is flushed but not closed, so the caller's stream stays open.
         */
        public static void print(Element elt, OutputStream os)
               throws SAXException, IOException, javax.xml.transform.TransformerException 
        {
            OutputStreamWriter writer = new OutputStreamWriter(os, DEFAULT_ENCODING);
            print(elt, writer);
            writer.flush();
        }
            

        /**
         * DOMSource over an element serializes only that subtree, prefixed by an XML declaration
         * declaring DEFAULT_ENCODING.
         */
        public static void print(Element elt, Writer writer)
               throws SAXException, IOException, javax.xml.transform.TransformerException 
        {

            if (null == elt) { return; }
            
            javax.xml.transform.Transformer transformer = getPrintTransformer();
            javax.xml.transform.dom.DOMSource domSource
                = new javax.xml.transform.dom.DOMSource(elt);
            javax.xml.transform.stream.StreamResult strmResult
                = new javax.xml.transform.stream.StreamResult(writer);
            transformer.transform(domSource, strmResult);
        }
        
        /** this is not  reliable!!!  we leave it to the user to do character encoding for now
         */
        public static void print(Element elt)
            throws SAXException, IOException, javax.xml.transform.TransformerException
        {
          // Flushed, not closed, so System.out stays usable.
          PrintWriter writer = new PrintWriter(System.out);
          print(elt, writer);
          writer.flush();
        }
        
        /**
         * A null element gives "" because the Writer overload returns before writing; any
         * exception gives null after logging.
         */
        public static String toString(Element elt) {
            String s = null;
            try {
                StringWriter sw=new StringWriter();
                print(elt, sw);
                s= sw.toString();
            } catch (java.lang.Exception e) {
                XML.log().log(Level.SEVERE, "Error while transforming XML element into string: ", e);
            }
            return s;
        }
        
        // collects all the text in a node, hierarchically
        public static
        String getText(org.w3c.dom.Node  node)
        {
            // A null node gives the empty string rather than throwing.
            if (null == node ){ return ""; }
            StringBuffer buffer = new StringBuffer();
            getText(node,buffer);
            return buffer.toString();
        }
        

        // collects all the text in a node, hierarchically
        public static
        void getText(org.w3c.dom.Node  node,StringBuffer buffer)
        {
            
            // Only Text and Element nodes add anything; CDATASection is a Text subtype and counts,
            // while comments add nothing and a Document node gives "". Each text piece is trimmed
            // and joined without separators, so <a> x <b>y</b> z</a> gives "xyz".
            if (node instanceof Text)
                {
                    // Text nodes are returned here as children of other nodes!
                    String text=node.getNodeValue().trim(); // surrounding whitespace is dropped
                    if (!text.equals("")) {
                        buffer.append(text);
                    }
                    
                } else if (node instanceof Element) {
                    NodeList children = node.getChildNodes();
                    for (int i = 0; i < children.getLength(); i++) {
                        getText(children.item(i),buffer);
                    }
                } 
        }
        
        
        
        
        
        /**
         * Returns null when parsing yielded no document or a document without a root element, so
         * callers test a single null.
         */
        protected Document checked(Document document) {
            if (null == document || null == document.getDocumentElement() ) {
                return null; // reader fallen over
            }
            return document;
        }
        
        /**
         * Maps each reflective failure to DOM.Exception naming the class; a class that loads but
         * does not extend XML.DOM fails the cast. A null name makes Class.forName throw
         * NullPointerException, which passes through unwrapped.
         */
        private static
        XML.DOM instantiateDOMImpl(String domImplClassName) throws Exception {
            XML.DOM dom = null;
            try {
                dom = (XML.DOM)Class.forName(domImplClassName).newInstance();
            } catch (ClassNotFoundException e) {
                throw new Exception(XML.DOM.class.getName()+" implementation class '"+domImplClassName+"' cannot be loaded ");
            } catch (IllegalAccessException e) {
                throw new Exception(XML.DOM.class.getName()+" implementation class '"+domImplClassName+"' does not have an accessible zero-argument constructor: "+e.getMessage());
            } catch (InstantiationException e) {
                throw new Exception(XML.DOM.class.getName()+" implementation class '"+domImplClassName+"' cannot be instantiated: "+e.getMessage());
            } catch (ClassCastException e) {
                throw new Exception("Class '"+domImplClassName+"' does not extend "+XML.DOM.class.getName());
            }
            return dom;
        }
        
        
        /**
         * Drops the first entry and joins the rest with dots: ["a","b","c"] gives "b.c", and a
         * list of size zero or one gives "". Entries must be Strings, or the cast throws
         * ClassCastException.
         */
        public static String pathAsString(java.util.List path)
        {
            java.lang.String keyString = "";
            for (int i = 0; i < path.size(); i++) {
                if (i > 1) {
                    keyString = keyString + "." + (java.lang.String)path.get(i);
                } else if (i == 1) {
                    keyString = (java.lang.String)path.get(i);
                }
            }
            return keyString;
        }
        
        /**
           traverse a dom-document using some {@link NodeAction
           action} object.
           @return true, when action necessitates breaking out of
           traversal
         */
        static public boolean traverseDocument(java.util.List path, org.w3c.dom.Node currentNode, NodeAction action) {
            // Visits in depth-first pre-order, so the action sees a node before its children.
            // Starting at a document with an empty path over <a><b/></a>, the calls are (document,
            // []), (a, []), (b, [a]): the path holds ancestor element tag names, not the node's
            // own.
            boolean workIsDone = action.processNode(path,currentNode);
            
            if (workIsDone) {
                return true;
            };
            
            // Recurse into child nodes
            org.w3c.dom.NodeList children = currentNode.getChildNodes();
            
            for (int i = 0; i < children.getLength(); i++) {
                Node nextNode = children.item(i);
                if (null != nextNode) {
                    // Only element parents extend the path; children of a Document or other
                    // non-element node get the same path.
                    if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
                        // Each child gets a fresh copy, so the traversal never modifies a list it
                        // was handed and siblings never see each other's entries.
                        java.util.List newkey = new java.util.LinkedList(path);
                        newkey.add(((Element) currentNode).getTagName());
                        workIsDone = traverseDocument(newkey, nextNode, action);
                    } else {
                        workIsDone = traverseDocument(path, nextNode, action);
                    }
                }
                // True from any nested action ends the whole traversal at once, skipping remaining
                // siblings at every level.
                if (workIsDone) {
                    return true;
                };
            }
            // Always false here, since every true result has already returned.
            return workIsDone;
        }
        
    } // DOM
    
    /** @return the DOM XML backend configured by
        {@link Property#DOM_IMPL_CLASSNAME DOM_IMPL_CLASSNAME}.
     */
    static public DOM dom()
        throws XML.DOM.Exception {
        // A configuration lookup failure is logged and rethrown as XML.DOM.Exception carrying the
        // same message.
        String clsName= null;
        try {
            clsName= Util.config().getPropertyValue(Property.DOM_IMPL_CLASSNAME);
        } catch (Config.Exception e) {
            Util.log().log(Level.SEVERE, "Creating document builder failed: ", e);
            throw new XML.DOM.Exception(e.getMessage());
        }

        return dom(clsName);
    }

    /** @return the DOM XML backend, which must be of type {@link
        XML.DOM XML.DOM}.
     */
    static public DOM dom(String domImplClassName)
        throws XML.DOM.Exception {
        // No caching: each call builds a new instance, so two callers never share a
        // DocumentBuilder.
        DOM d = DOM.instantiateDOMImpl(domImplClassName);
        return d;
    }
    
    /**
     * Never instantiated; XML serves only as a holder for static members and nested classes.
     */
    private XML() { }
    
}
