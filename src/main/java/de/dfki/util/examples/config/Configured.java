package de.dfki.util.examples.config;

import de.dfki.util.config.Config;
import de.dfki.util.config.SystemPropertyReader;

/**
 * Examples for the usage of configuration related functions.
 */
public class Configured {
    /**
     * Examples for the usage of configuration related functions.
     */
    public static void main(String[] args) throws Exception {
        // Example 1: Make system properties available to configuration
        Config.cfg().addDefaultSettings(new SystemPropertyReader());
    }
}
