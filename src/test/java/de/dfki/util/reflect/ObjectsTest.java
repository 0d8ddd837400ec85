/*
 * Checks that Objects.instantiate builds an instance from a fully qualified class name and lets
 * ClassNotFoundException through for unknown names.
 */
package de.dfki.util.reflect;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class ObjectsTest {

  @Test
  public void instantiatesByClassName() throws Exception {
    assertTrue(Objects.instantiate("java.util.ArrayList") instanceof ArrayList);
    try {
      Objects.instantiate("no.such.Class");
      fail("unknown class instantiated");
    } catch (ClassNotFoundException e) {
    }
  }
}
