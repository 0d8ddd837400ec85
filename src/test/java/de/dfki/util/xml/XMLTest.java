/*
 * Covers the XML.DOM helpers: reading from a string, a reader, a stream or a URI; printing and
 * serializing with escaping and a declared UTF-8 encoding; depth-first traversal that can stop
 * early; and choosing the DOM implementation from configuration. It also tests the SAX reader and
 * two example programs. main lets a child JVM whose default encoding is ISO-8859-1 print an
 * element, so a test can check that the output follows the declared encoding rather than the
 * platform default.
 */
package de.dfki.util.xml;

import static org.junit.Assert.*;

import de.dfki.util.Captured;
import de.dfki.util.Util;
import de.dfki.util.examples.xml.XML2String;
import de.dfki.util.examples.xml.XMLReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class XMLTest {

  /**
   * Has a nested element and CDATA holding "<", so text extraction must join all the text: "1" +
   * "x<y" gives "1x<y".
   */
  static final String XML_TEXT = "<r><a><b>1</b></a><c><![CDATA[x<y]]></c></r>";

  @Test
  public void domReadsFromEachSource() throws Exception {
    XML.DOM dom = XML.dom();
    File file = File.createTempFile("xmltest", ".xml");
    java.nio.file.Files.write(file.toPath(), XML_TEXT.getBytes());
    Document[] documents = { dom.readFromString(XML_TEXT), dom.readFrom(new StringReader(XML_TEXT)),
        dom.readFromInputStream(new ByteArrayInputStream(XML_TEXT.getBytes())), dom.readFromURI(file.toURI().toString()) };
    for (int i = 0; i < documents.length; ++i)
      assertEquals("1x<y", XML.DOM.getText(documents[i].getDocumentElement()));
  }

  @Test
  public void externalDTDIsNotLoaded() throws Exception {
    String text = "<!DOCTYPE r SYSTEM \"no-such.dtd\"><r>1</r>";
    // Parsing must succeed even though the named DTD file does not exist, which means the external
    // DTD is never fetched.
    assertEquals("1", XML.DOM.getText(XML.dom().readFromString(text).getDocumentElement()));
  }

  /** prints an element with non-ASCII text to System.out */
  public static void main(String[] args) throws Exception {
    XML.DOM.print(XML.dom().readFromString("<t>\u00e4\u20ac</t>").getDocumentElement(), System.out);
  }

  @Test
  public void printedElementIsInTheDeclaredEncoding() throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    // Runs this class's main in a new JVM with the same classpath.
    Process p = new ProcessBuilder(new String[] { java, "-Dfile.encoding=ISO-8859-1", "-cp",
        System.getProperty("java.class.path"), XMLTest.class.getName() }).start();
    // Read as UTF-8: "€" does not exist in ISO-8859-1, so output in the platform encoding would
    // fail this check.
    String printed = new String(p.getInputStream().readAllBytes(), "UTF-8");
    assertEquals(0, p.waitFor());
    assertTrue(printed, printed.contains("encoding=\"UTF-8\"") && printed.contains("<t>\u00e4\u20ac</t>"));
  }

  @Test
  public void printedDocumentReadsBackTheSame() throws Exception {
    Document d = XML.dom().newDocument();
    Element root = d.createElement("root");
    root.appendChild(XML.DOM.createTextElement(d, "t", "a&b"));
    root.appendChild(XML.DOM.createCDATAElement(d, "c", "<x>"));
    d.appendChild(root);
    String s = XML.DOM.toString(d);
    // "&" in text must be escaped as "&amp;", while CDATA content stays raw.
    assertTrue(s, s.contains("<t>a&amp;b</t>") && s.contains("<![CDATA[<x>]]>"));
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    XML.DOM.print(d, os);
    // Printing to a stream must give the same text as toString, encoded in UTF-8.
    assertEquals(s, os.toString("UTF-8"));
    assertEquals("a&b<x>", XML.DOM.getText(XML.dom().readFromString(s).getDocumentElement()));
    // The element's string carries an XML declaration and whitespace; the regex strips both before
    // comparing.
    assertEquals("<t>a&amp;b</t>", XML.DOM.toString((Element) root.getFirstChild()).replaceAll("<\\?.*\\?>|\\s", ""));
  }

  @Test
  public void traversalHandsOnPathsAndStops() throws Exception {
    Document d = XML.dom().readFromString(XML_TEXT);
    final List texts = new LinkedList();
    // Records each text node with its path joined by dots; returning false lets the traversal
    // continue.
    XML.DOM.NodeAction collect = (path, node) -> {
      if (node instanceof Text)
        texts.add(XML.DOM.pathAsString(path) + "=" + node.getNodeValue());
      return false;
    };
    // The traversal returns false when no action asked it to stop.
    assertFalse(XML.DOM.traverseDocument(new LinkedList(), d, collect));
    // The path leaves out the root r: b's text is at "a.b", and the CDATA section, a kind of Text
    // node, is at "c".
    assertEquals("[a.b=1, c=x<y]", texts.toString());

    texts.clear();
    // List.add returns true, so the action stops exactly at the first text node.
    XML.DOM.NodeAction stop = (path, node) -> texts.add(node.getNodeName()) && node instanceof Text;
    assertTrue(XML.DOM.traverseDocument(new LinkedList(), d, stop));
    // Shows the pre-order visit, starting at the document node and ending at the first #text.
    assertEquals("[#document, r, a, b, #text]", texts.toString());
  }

  @Test
  public void domImplementationComesFromTheConfiguration() throws Exception {
    try {
      // An unknown class name is rejected at once with XML.DOM.Exception.
      XML.Setup.setDOMImplClassName("no.such.DOMImpl");
      fail("unknown DOM class accepted");
    } catch (XML.DOM.Exception e) {
    }
    try {
      // A configured class name must be the one XML.dom() tries to load.
      Util.config().setPropertyValue(XML.Property.DOM_IMPL_CLASSNAME, "no.such.DOMImpl");
      XML.dom();
      fail("configured DOM class not used");
    } catch (XML.DOM.Exception e) {
    } finally {
      // Restores the default so the check below and later tests get JAXDOMImpl.
      XML.Setup.setDOMImplClassName(XML.Setup.DEFAULT_DOM_IMPL_CLASS_NAME);
    }
    assertTrue(XML.dom() instanceof JAXDOMImpl);
  }

  @Test
  public void saxReaderParses() throws Exception {
    final List elements = new LinkedList();
    org.xml.sax.XMLReader reader = XML.SAX.XMLReader();
    reader.setContentHandler(new DefaultHandler() {
      public void startElement(String uri, String local, String qName, Attributes atts) {
        // Records qualified names in the order their elements start.
        elements.add(qName);
      }
    });
    reader.parse(new InputSource(new StringReader(XML_TEXT)));
    assertEquals("[r, a, b, c]", elements.toString());
  }

  @Test
  public void examplesPrintTheFile() throws Exception {
    String[] args = { "cfg/config.xml" };
    // Captured.out collects what the example prints to System.out.
    String printed = Captured.out(() -> XMLReader.main(args));
    assertTrue(printed, printed.contains("<Title>Logging Console (cfg/config.xml)</Title>"));
    // XML2String must print the same text, wrapped between ">>" and "<<".
    assertEquals(">>" + printed.trim() + "\n<<", Captured.out(() -> XML2String.main(args)).trim());
  }
}
