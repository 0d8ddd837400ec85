/*
 * Checks that Executor runs a command, copies its standard output and error to the PrintStream it
 * is given, and returns whether the run succeeded. JUnit builds a new test instance for each
 * method, so every test starts with its own empty mOut.
 */
package de.dfki.util.exec;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ExecutorTest {

  private ByteArrayOutputStream mOut = new ByteArrayOutputStream();
  private PrintStream mPrint = new PrintStream(mOut, true);

  @Test
  public void commandOutputAndErrorsArePrinted() {
    // The command goes through sh so that one line lands on stdout and one on stderr. The test
    // expects stdout lines prefixed with "> " and stderr lines with "Error: ".
    assertTrue(new Executor(new String[] { "sh", "-c", "echo hello; echo oops >&2" }, null).execute(mPrint));
    assertTrue(mOut.toString(), mOut.toString().contains("> hello\n"));
    assertTrue(mOut.toString(), mOut.toString().contains("Error: oops\n"));
  }

  @Test
  public void failuresAreReported() {
    assertFalse(new Executor("false").execute(mPrint));
    // This is an exact match, so a non-zero exit prints only this message and nothing else.
    assertEquals("execution not successful !\n", mOut.toString());
    assertFalse(new Executor("no-such-command-here").execute(mPrint));
    // A command that cannot be started still returns false, and the IOException is reported in the
    // stream.
    assertTrue(mOut.toString(), mOut.toString().contains("java.io.IOException"));
  }

  @Test
  public void nothingToRunSucceeds() {
    // An empty command string and an empty argument array both count as success and write nothing.
    assertTrue(new Executor("").execute(mPrint));
    assertTrue(new Executor(new String[0], null).execute(mPrint));
    assertEquals("", mOut.toString());
  }
}
