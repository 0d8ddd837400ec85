/*
 * Gathers the data field tests into one JUnit suite; main hands this class to the text runner,
 * which runs the suite it returns.
 */
package de.dfki.util.datafield;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AllDatafieldTests {
    
    public static void main(String[] args) {
        Class testClass = AllDatafieldTests.class;
        TestRunner.run(testClass);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("Tests for de.dfki.util.datafield");
        suite.addTest(new TestSuite(SignaturesTest.class));
        return suite;
    }
}
