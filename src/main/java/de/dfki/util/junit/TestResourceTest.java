/*
 * Prints what TestResource resolves for the current directory. No test asserts anything, so each
 * one passes unless a call throws.
 */
package de.dfki.util.junit;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test for <code>TestResource</code>.
 */
public class TestResourceTest extends TestCase {

  // Attributes *************************************************************

  private static TestResource RESOURCE = new TestResource();

  // Operations *************************************************************

  public static void main (java.lang.String[] args) {
    TestRunner.run (TestResourceTest.class);
  }

  public void testGetResourceURL () {
    // get prints just the path part of the URL that getAsURL returns on the next line.
    System.out.println (RESOURCE.get( "."));
    System.out.println (RESOURCE.getAsURL( "."));
    System.out.println (RESOURCE.getResourceURL());
  }

  public void testGetAsURL () {
  }

}
