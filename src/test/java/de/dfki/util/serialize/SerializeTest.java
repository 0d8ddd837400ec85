/*
 * Round-trips Serializable objects through a temporary XML file with Serialize.object and
 * Serialize.from, and checks that equals still holds. XML that names no loadable class must make
 * Serialize.from throw IOException.
 */
package de.dfki.util.serialize;

import static org.junit.Assert.*;

import de.dfki.util.datafield.FieldSignature;
import de.dfki.util.datafield.SimpleDataField;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

import org.junit.Test;

public class SerializeTest {

  /**
   * Each call writes to a new temporary file, so round trips never read each other's output.
   */
  static Object roundTrip(Serializable o) throws Exception {
    File file = File.createTempFile("serialized", ".xml");
    Serialize.object(o, file);
    return Serialize.from(file);
  }

  @Test
  public void objectsComeBackFromXML() throws Exception {
    SimpleDataField df = new SimpleDataField();
    df.put("name", "value");
    // The list value checks that a nested collection survives the trip as well as a plain string.
    df.put("list", Arrays.asList(new String[] { "a", "b" }));
    FieldSignature sig = new FieldSignature(new String[] { "must" }, new String[] { "may" });
    assertEquals(df, roundTrip(df));
    assertEquals(sig, roundTrip(sig));
  }

  @Test(expected = IOException.class)
  public void otherXMLIsRefused() throws Exception {
    File file = File.createTempFile("other", ".xml");
    FileWriter w = new FileWriter(file);
    // The root element names no loadable class, so reading it must end in IOException.
    w.write("<no-such-class/>");
    w.close();
    Serialize.from(file);
  }
}
