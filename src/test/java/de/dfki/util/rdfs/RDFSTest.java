/*
 * Checks that RDFS.getURIs keeps one URIs object per namespace, with null meaning the default
 * RDFS.NAMESPACE, and that each name is the namespace plus a local name.
 */
package de.dfki.util.rdfs;

import static org.junit.Assert.*;

import org.junit.Test;

public class RDFSTest {

  @Test
  public void oneURIsObjectPerNamespace() {
    RDFS.URIs uris = RDFS.getURIs();
    assertSame(uris, RDFS.getURIs(null));
    assertEquals(RDFS.NAMESPACE + "subClassOf", uris.subClassOf());
    RDFS.URIs other = RDFS.getURIs("http://example.org/#");
    // "Literal" is appended to the custom namespace just as it is to the default one.
    assertEquals("http://example.org/#Literal", other.literal());
    assertSame(other, RDFS.getURIs("http://example.org/#"));
    assertNotSame(uris, other);
  }
}
