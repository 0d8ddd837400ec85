/*
 * Exercises OptionReader with four options: a necessary input, a level that defaults to INFO, a
 * define that may be given several times, and a verbose flag without a value. The tests check
 * values, defaults, leftover arguments, error messages and the overview text. The last test starts
 * the example Application in a separate JVM and checks its output and exit codes.
 */
package de.dfki.util.application;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Test;

public class OptionReaderTest {

  /**
   * Names are given with or without a leading dash; messages and the overview show "-input" and
   * "-level" either way.
   */
  static final Option INPUT = new Option("input", 1, Option.NEEDS_VALUE, Option.UNIQUE, Option.NECESSARY, null, "the file");
  static final Option LEVEL = new Option("-level", 2, Option.NEEDS_VALUE, Option.UNIQUE, Option.NOT_NECESSARY, "INFO");
  static final Option DEFINE = new Option("define", 3, Option.NEEDS_VALUE, Option.MULTIPLE, Option.NOT_NECESSARY, null);
  static final Option VERBOSE = new Option("verbose", 4, Option.WITHOUT_VALUE, Option.UNIQUE, Option.NOT_NECESSARY, null);

  static OptionReader read(String[] args) throws OptionReader.Exception {
    OptionReader reader = new OptionReader(new Option[] { INPUT, LEVEL, DEFINE, VERBOSE });
    reader.readArgs(args);
    return reader;
  }

  @Test
  public void valuesDefaultsAndPendingArgs() throws Exception {
    // Traced: two defines, input f and verbose are read. "x" is not an option, so it and
    // everything after it, including "-y", become pending arguments instead of causing an
    // unknown-option error.
    OptionReader reader = read(new String[] { "-define", "a", "-input", "f", "-verbose", "-define", "b", "x", "-y" });
    assertEquals("f", reader.getOptionValue(INPUT));
    assertEquals("INFO", reader.getOptionValue(LEVEL));
    assertEquals(Arrays.asList(new String[] { "INFO" }), reader.getOptionValues(LEVEL));
    // A value that comes only from the default does not count as given. A necessary option with a
    // default counts as given, as the next test shows.
    assertFalse(reader.hasOption(LEVEL));
    assertTrue(reader.hasOption(VERBOSE));
    assertEquals(Arrays.asList(new String[] { "a", "b" }), reader.getOptionValues(DEFINE));
    assertArrayEquals(new String[] { "x", "-y" }, reader.pendingArgs());

    reader = read(new String[] { "-input", "g" });
    // When nothing is left over, pendingArgs returns null, not an empty array.
    assertNull(reader.pendingArgs());
    assertTrue(reader.getOptionValues(DEFINE).isEmpty());
  }

  @Test
  public void necessaryOptionWithDefaultNeedsNoArgument() throws Exception {
    Option home = new Option("home", 5, Option.NEEDS_VALUE, Option.UNIQUE, Option.NECESSARY, "/");
    OptionReader reader = new OptionReader(new Option[] { home });
    reader.readArgs(new String[0]);
    assertTrue(reader.hasOption(home));
    assertEquals("/", reader.getOptionValue(home));
  }

  @Test
  public void wrongArgumentsAreRefused() {
    // Each argument list is paired with the message prefix expected at the same index. In {
    // "-input", "-level", "x" } the value is missing because the next token is an option.
    String[][] args = { {}, { "-input", "a", "-input", "b" }, { "-input" }, { "-input", "-level", "x" }, { "-what" } };
    String[] messages = { "Option '-input' is missing", "Not a multiple option", "Missing argument for: '-input'",
                          "Missing argument for: '-input'", "Unkown option: '-what'" };
    for (int i = 0; i < args.length; ++i) {
      try {
        read(args[i]);
        fail(Arrays.asList(args[i]).toString());
      } catch (OptionReader.Exception e) {
        // Only the prefix is compared because the message may go on, for example with the option
        // overview.
        assertTrue(e.getMessage(), e.getMessage().startsWith(messages[i]));
      }
    }
  }

  @Test
  public void overviewListsOptionsWithDescriptionAndDefault() {
    String overview = new OptionReader(new Option[] { INPUT, LEVEL }).getOverview();
    // LEVEL has no description, so its line ends after the placeholder. Its default is printed on
    // its own indented line.
    assertEquals("Options: \n-input <val>  : the file\n-level <val> \n        default: 'INFO'\n", overview);
  }

  static Process application(String args) throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    // The child runs with this JVM's class path, so the example class is found. waitFor makes
    // exitValue available.
    String command = java + " -cp " + System.getProperty("java.class.path") + " de.dfki.util.examples.app.Application " + args;
    Process p = Runtime.getRuntime().exec(command);
    p.waitFor();
    return p;
  }

  static String text(java.io.InputStream in) {
    // With "\\A" as the delimiter the whole stream is read as one token; an empty stream makes
    // next() throw.
    return new Scanner(in).useDelimiter("\\A").next();
  }

  @Test
  public void applicationExamplePrintsValuesOrExitsWithParameterError() throws Exception {
    Process p = application("-input in.txt -define a=1 -define b=2 rest");
    assertEquals(ReturnCode.OK, p.exitValue());
    assertEquals("input: in.txt\nlevel: INFO\ndefines: [a=1, b=2]\npending args: [rest]\n", text(p.getInputStream()));

    p = application("-level FINE");
    // A missing necessary option ends the child with the parameter-error code and prints the
    // message, followed by the overview, to standard error.
    assertEquals(ReturnCode.PARAMETER_ERROR, p.exitValue());
    assertTrue(text(p.getErrorStream()).startsWith("Option '-input' is missing\nOptions: \n-define <val>"));
  }
}
