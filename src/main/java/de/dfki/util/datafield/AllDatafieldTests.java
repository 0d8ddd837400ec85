package de.dfki.util.datafield;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class AllDatafieldTests {
    
    public static void main(String[] args) {
        Class testClass;
        if (allDatafieldTestsClass != null) {
            testClass = allDatafieldTestsClass;
        } else {
            try {
                testClass = Class.forName("de.dfki.util.datafield.AllDatafieldTests");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            allDatafieldTestsClass = testClass;
        }
        TestRunner.run(testClass);
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("Tests for de.dfki.util.datafield");

        Class testClass;
        if (signaturesTestClass != null) {
            testClass = signaturesTestClass;
        } else {
            try {
                testClass = Class.forName("de.dfki.util.datafield.SignaturesTest");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            signaturesTestClass = testClass;
        }
        suite.addTest(new TestSuite(testClass));
        return suite;
    }
    
    static Class allDatafieldTestsClass;
    static Class signaturesTestClass;
}
