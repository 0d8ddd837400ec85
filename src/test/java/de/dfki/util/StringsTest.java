/*
 * Checks Strings' replacement and string-form helpers, and EnumID lookup and equality, using a
 * two-member Colour type.
 */
package de.dfki.util;

import static org.junit.Assert.*;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class StringsTest {

  static class Colour extends EnumID {
    Colour(int value, String name) { super(value, name); }
  }

  static final Colour RED = new Colour(1, "red");
  static final Colour GREEN = new Colour(2, "green");
  static final EnumID[] ALL = { RED, GREEN };

  @Test
  public void replaceFirstAndAll() {
    // replace changes only the first match, and replaceAll changes every match.
    assertEquals("a+b-c", Strings.replace("a-b-c", "-", "+"));
    assertEquals("a+b+c", Strings.replaceAll("a-b-c", "-", "+"));
    assertEquals("abc", Strings.replaceAll("abc", "x", "y"));
    // Text that has been inserted is not searched again, so a replacement containing the search
    // string still gives "a--b--" and ends.
    assertEquals("a--b--", Strings.replaceAll("a-b-", "-", "--"));
    assertNull(Strings.replace(null, "x", "y"));
  }

  @Test
  public void stringFormsOfArraysMapsTypesAndMethods() throws Exception {
    assertEquals("[a, 1]", Strings.from(new Object[] { "a", new Integer(1) }));
    assertEquals("null", Strings.from((Object) null));
    Map map = new TreeMap();
    map.put("a", new String[] { "1", "2" });
    map.put("b", "x");
    // String arrays held as map values are shown in brackets; keys, values and pairs are joined
    // with the given separators, in the TreeMap's key order.
    assertEquals("{a=[1, 2];b=x}", Strings.from(map, "{", "}", "=", ";"));
    assertEquals("int[][]", Strings.fromType(int[][].class));
    assertEquals("public byte[] getBytes(java.lang.String) throws java.io.UnsupportedEncodingException",
                 Strings.fromMethod(String.class.getMethod("getBytes", new Class[] { String.class })));
  }

  @Test
  public void enumIdsAreFoundByNameAndValue() {
    assertSame(GREEN, EnumID.parseEnumID("green", ALL));
    assertNull(EnumID.parseEnumID("blue", ALL));
    assertNull(EnumID.parseEnumID("red", null));
    assertSame(RED, EnumID.findEnumID(1, ALL));
    assertNull(EnumID.findEnumID(3, ALL));
    // Equality and hash code go by the numeric value only, so Colour(1, "rot") equals RED even
    // though the name differs.
    assertEquals(RED, new Colour(1, "rot"));
    assertEquals(RED.hashCode(), new Colour(1, "rot").hashCode());
    assertNotEquals(RED, GREEN);
  }
}
