/*
 * Reads the command line against three option declarations and prints the value or values each
 * received, followed by the pending arguments. If reading fails, it prints the error message and
 * the reader's overview to stderr and exits with the parameter error code.
 */
package de.dfki.util.examples.app;

import de.dfki.util.Strings;
import de.dfki.util.application.Option;
import de.dfki.util.application.OptionReader;
import de.dfki.util.application.ReturnCode;

/**
 * Examples for the usage of application related functions.
 */
public class Application {

    static final Option INPUT = new Option("input", 1, Option.NEEDS_VALUE, Option.UNIQUE,
            Option.NECESSARY, null, "the file to read");
    static final Option LEVEL = new Option("level", 2, Option.NEEDS_VALUE, Option.UNIQUE,
            Option.NOT_NECESSARY, "INFO", "the logging level");
    static final Option DEFINE = new Option("define", 3, Option.NEEDS_VALUE, Option.MULTIPLE,
            Option.NOT_NECESSARY, null, "a definition, may be given several times");

    /**
     * Examples for the usage of application related functions.
     */
    public static void main (String[] args) {
        // The same constants passed here are later handed to the getters to look up their values.
        OptionReader reader = new OptionReader(new Option[] { INPUT, LEVEL, DEFINE });
        try {
            reader.readArgs(args);
        } catch (OptionReader.Exception e) {
            System.err.println(e.getMessage());
            System.err.println(reader.getOverview());
            // Exiting here keeps the printing below from running after a failed read.
            System.exit(ReturnCode.PARAMETER_ERROR);
        }
        System.out.println("input: " + reader.getOptionValue(INPUT));
        System.out.println("level: " + reader.getOptionValue(LEVEL));
        // DEFINE is declared with Option.MULTIPLE, so it is queried through the plural getter.
        System.out.println("defines: " + reader.getOptionValues(DEFINE));
        System.out.println("pending args: " + Strings.from(reader.pendingArgs()));
    }
}
