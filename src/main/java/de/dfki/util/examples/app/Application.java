package de.dfki.util.examples.app;

/**
 * Examples for the usage of application related functions.
 */
public class Application {

    /**
     * Examples for the usage of application related functions.
     */
    public static void main (String[] args) {

    }
}
