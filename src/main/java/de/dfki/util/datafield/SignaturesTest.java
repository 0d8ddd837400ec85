/*
 * Runs the Signatures console harness as a JUnit 3 test. Results are only printed, so the test
 * fails only if an exception escapes testSignatures, and setUp gives each run a fresh instance.
 */
package de.dfki.util.datafield;

import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Testcases fuer Signatures
 */
public class SignaturesTest extends TestCase {
  private Signatures mSignatures;

  public SignaturesTest(String name) {
    super(name);
  }

  public static void main (String[] args) {
    TestRunner.run(SignaturesTest.class);
  }

  protected void setUp() throws Exception {
    this.mSignatures = new Signatures();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  public void testSignatures() {
    mSignatures.testSignatures();
  }
}
