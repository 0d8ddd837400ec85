/*
 * Tests two logging helpers: a PrintStream that turns each printed line into one LogRecord at a
 * fixed level, and the console formatter's layout of level, source, message and thrown exception.
 */
package de.dfki.util.logging;

import static org.junit.Assert.*;

import java.io.PrintStream;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class LoggingTest {

  @Test
  public void eachLineOfTheStreamIsOneRecord() {
    final List records = new LinkedList();
    Logger log = Logger.getLogger("logging.stream");
    // Without parent handlers the records skip the root's handlers, so only the collecting handler
    // below sees them.
    log.setUseParentHandlers(false);
    log.addHandler(new Handler() {
      public void publish(LogRecord r) { records.add(r); }
      public void flush() {}
      public void close() {}
    });
    PrintStream ps = Logging.getLoggingStream(log, Level.WARNING);
    ps.println("first line \u00e4");
    ps.println("second line");
    // Each println ends one record; the message has no line ending and keeps the non-ASCII
    // character.
    assertEquals(2, records.size());
    assertEquals("first line \u00e4", ((LogRecord) records.get(0)).getMessage());
    assertEquals("second line", ((LogRecord) records.get(1)).getMessage());
    assertEquals(Level.WARNING, ((LogRecord) records.get(1)).getLevel());
  }

  @Test
  public void formatterShowsLevelSourceAndThrown() {
    LogRecord r = new LogRecord(Level.SEVERE, "failed {0}");
    r.setParameters(new Object[] { "twice" });
    r.setSourceClassName("a.Source");
    r.setSourceMethodName("run");
    r.setThrown(new IllegalStateException("cause"));
    String s = new LoggingConsoleFormatter().format(r);
    // format fills in the parameters ("failed {0}" with "twice" gives "failed twice") and appends
    // the exception after " >> " along with its stack trace, which contains this test's frame.
    assertTrue(s, s.startsWith("[SEVERE] a.Source.run(): failed twice >> java.lang.IllegalStateException: cause"));
    assertTrue(s, s.contains("at de.dfki.util.logging.LoggingTest"));
    r.setThrown(null);
    r.setSourceClassName(null);
    // With no source class, only "run()" is shown; with no thrown exception, nothing follows the
    // message.
    assertEquals("[SEVERE] run(): failed twice", new LoggingConsoleFormatter().format(r));
  }
}
