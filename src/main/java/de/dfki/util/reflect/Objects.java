package de.dfki.util.reflect;

/** Class to provide core reflection functionality.
*/

public class Objects {

    /** simple object instantiation.
     */
    static public Object instantiate(String className)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        Class c;

        // Class.forName loads and initializes the class. newInstance needs an accessible
        // zero-argument constructor.
        c = Class.forName(className);
        return c.newInstance();
    }

}
