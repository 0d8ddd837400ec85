package de.dfki.util;

import static org.junit.Assert.*;

import de.dfki.util.junit.TestResource;

import org.junit.Test;

/** Outside the package de.dfki.util.junit, whose folder is then found in the build's classes only. */
public class TestResourceTest {

  @Test
  public void classesFolderBecomesTestFolder() {
    String url = new TestResource().getAsURL("data.xml").toString();
    // Only the ending is checked: target/test followed by the package path of TestResource.
    assertTrue(url, url.endsWith("/target/test/de/dfki/util/junit/data.xml"));
  }
}
