/*
 * Parses the named file into a DOM document and walks its nodes, keeping each non-empty text node
 * as a setting keyed by the path to it. The sorted map it returns can feed Config as values or as
 * defaults.
 */
package de.dfki.util.config;

import de.dfki.util.io.FileIO;
import de.dfki.util.xml.XML;

import java.io.Reader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Reads settings from an XML file: each element holding text is a setting
 * whose id is the path of element names below the root, joined with '.'.
 */
public class XMLConfigReader
//==========================
implements Config.Reader
{
  private String mFileName;

  public
  XMLConfigReader( String fileName )
  //--------------------------------
  {
    mFileName = fileName;
  }

  public Map
  read()
  //----
  throws Config.Exception
  {
    final Map settings = new TreeMap();
    Document document;
    try {
      Reader reader = FileIO.getReader( mFileName );
      // The reader is closed whether parsing succeeds or fails.
      try {
        document = XML.dom().readFrom( reader );
      } finally {
        reader.close();
      }
    } catch ( Exception e ) {
      throw new Config.Exception( "Cannot read configuration '" + mFileName + "': " + e );
    }

    XML.DOM.traverseDocument( new LinkedList(), document, new XML.DOM.NodeAction() {
      public boolean processNode( List path, Node node ) {
        // Only Text nodes yield a value; any other node gives "" and is skipped.
        String text = node instanceof Text ? XML.DOM.getText( node ) : "";
        if ( text.length() > 0 ) {
          settings.put( XML.DOM.pathAsString( path ), text );
        }
        return false;
      }
    } );
    return settings;
  }
}
