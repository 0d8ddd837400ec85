/*
 * Tests SimpleDataField storage, copies and merging; signature checks on Signatures.DataField with
 * the mandatory field "must" and the optional field "may"; parent lookups of hierarchical
 * signatures; and the output of Signatures.main together with a JUnit 3 run of SignaturesTest.
 */
package de.dfki.util.datafield;

import static org.junit.Assert.*;

import de.dfki.util.Captured;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DatafieldTest {

  /**
   * The first array holds mandatory names and the second optional ones, as the violation messages
   * below show.
   */
  static final FieldSignature SIG = new FieldSignature(new String[] { "must" }, new String[] { "may" });

  static void assertViolates(SignatureMarkedDataField df, String message) {
    try {
      df.checkSignatureCompliance();
      // fail throws AssertionError, which the catch does not take, so a check that passes fails
      // the test.
      fail(message);
    } catch (SignatureViolationException e) {
      assertEquals(message, e.getMessage());
    }
  }

  @Test
  public void simpleDataFieldKeepsValues() {
    SimpleDataField df = new SimpleDataField();
    df.put("name", "value");
    df.put("list", Arrays.asList(new String[] { "a", "b" }));
    // Storing null leaves no entry, so contains returns false.
    df.put("none", null);
    assertEquals("value", df.getAsString("name"));
    assertFalse(df.contains("none"));
    // A single value is seen as a collection of one, and a missing key as an empty collection.
    assertEquals(Arrays.asList(new String[] { "value" }), new ArrayList(df.getAsCollection("name")));
    assertEquals(2, df.getAsCollection("list").size());
    assertTrue(df.getAsCollection("missing").isEmpty());
    try {
      df.getAsCollection("list").add("c");
      fail("collection is modifiable");
    } catch (UnsupportedOperationException e) {
    }

    // The clone is separate from the original: removing a field from the copy leaves the
    // original's field in place.
    SimpleDataField copy = (SimpleDataField) df.clone();
    assertEquals(df, copy);
    copy.remove("name");
    assertTrue(df.contains("name"));

    SimpleDataField other = new SimpleDataField();
    other.put("name", "old");
    other.put("kept", "yes");
    // readFrom overwrites shared keys ("old" becomes "value") and keeps the target's other keys.
    // toString lists the entries by key order.
    other.readFrom(df);
    assertEquals("[kept=yes, list=[a, b], name=value]", other.toString());
  }

  @Test
  public void signatureComplianceIsChecked() {
    Signatures.DataField df = new Signatures.DataField(SIG);
    df.put("may", "1");
    assertViolates(df, "mandatory field name 'must' is missing");
    df.put("must", "2");
    df.checkSignatureCompliance();
    assertEquals(df, df.clone());
    // Signatures are equal by field names, whether the names are given as Fields or as an array;
    // Fields equality does not depend on the list class.
    assertEquals(SIG, new FieldSignature(new Fields(Arrays.asList(new String[] { "must" })), new String[] { "may" }));
    assertEquals(new Fields(Arrays.asList(new String[] { "a" })), new Fields(new ArrayList(Arrays.asList(new String[] { "a" }))));
    df.put("other", "3");
    assertViolates(df, "'other' is not a valid field name");

    // GENERIC and ALL_SIG both accept the "other" field that SIG refused.
    df.setSignature(FieldDefinition.GENERIC);
    df.checkSignatureCompliance();
    df.setSignature(Signatures.ALL_SIG);
    df.checkSignatureCompliance();

    Signatures.DataField known = new Signatures.DataField(SIG);
    // A field bound to SIG takes over only the names in SIG, so "other" is dropped.
    known.readFrom(df);
    assertEquals(Arrays.asList(new String[] { "may", "must" }), new ArrayList(known.ids()));
  }

  @Test
  public void hierarchicalSignaturesKnowTheirParents() {
    HierarchicalFieldSignature root = new HierarchicalFieldSignature("Root", FieldDefinition.GENERIC);
    HierarchicalFieldSignature mid = new HierarchicalFieldSignature("Mid", new String[] { "a" }, new String[0], root);
    HierarchicalFieldSignature leaf = new HierarchicalFieldSignature("Leaf", new String[] { "a" }, new String[] { "b" }, mid);
    // Parents are listed from the root down, and the signature itself is left out.
    assertEquals(Arrays.asList(new String[] { "Root", "Mid" }), new ArrayList(leaf.getParentFieldNames()));
    assertTrue(root.isParentFieldOf(leaf));
    assertFalse(leaf.isParentFieldOf(root));
    assertTrue(leaf.isParentField("Root"));
    // isSuperDefinitionOf counts a definition as its own super definition.
    assertTrue(mid.isSuperDefinitionOf(mid));
    assertTrue(mid.isSuperDefinitionOf(leaf));
    assertFalse(leaf.isSuperDefinitionOf(mid));
  }

  @Test
  public void signaturesTryEveryCombinationOfFieldNames() throws Exception {
    String out = Captured.out(() -> Signatures.main(new String[0]));
    String[] sections = out.split("-------------------------------------------------\n");
    // The text before the first dashed line forms its own section, so there is one section more
    // than there are definitions.
    assertEquals(Signatures.ALL_FIELDDEFINITIONS.length + 1, sections.length);
    for (int i = 1; i < sections.length; ++i) {
      // Each section must contain exactly 16 lines that begin with "[".
      assertEquals(sections[i], 16, sections[i].split("\n\\[").length - 1);
      assertTrue(sections[i].contains("\n[MandatoryField2=MandatoryField2_value, OptionalField1=OptionalField1_value]\n"));
    }
    junit.framework.TestResult result = new junit.framework.TestResult();
    // SignaturesTest is run through a JUnit 3 TestSuite; its printing is captured and dropped, so
    // only the result is checked.
    Captured.out(() -> new junit.framework.TestSuite(SignaturesTest.class).run(result));
    assertTrue(result.wasSuccessful());
    assertTrue(out.contains("testing: mand: [MandatoryField1] opt: [OptionalField1]\n[]\n"
        + "  ** de.dfki.util.datafield.SignatureViolationException: mandatory field name 'MandatoryField1' is missing\n"));
  }
}
