/*
 * Runs a piece of code with System.out redirected into a byte buffer, then returns what was
 * printed. The old stream is put back even when the code throws.
 */
package de.dfki.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** What a piece of code prints to System.out. */
public class Captured {

  public interface Code {
    void run() throws Exception;
  }

  public static String out(Code code) throws Exception {
    PrintStream old = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Autoflush pushes each println into the buffer at once.
    System.setOut(new PrintStream(bytes, true));
    try {
      code.run();
    } finally {
      System.setOut(old);
    }
    return bytes.toString();
  }
}
