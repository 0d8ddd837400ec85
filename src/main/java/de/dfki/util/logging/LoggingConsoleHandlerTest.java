/*
 * Drives the console handler, the logging PrintStream and the JDK LogManager by emitting messages
 * at every level, and checks only that no exception escapes. setUp resets the LogManager before
 * each test, which removes any handlers a previous test added to the root logger. Some tests read
 * cfg/logging.properties or cfg/config.xml relative to the working directory, and some sleep for
 * seconds or minutes.
 */
package de.dfki.util.logging;

import de.dfki.util.config.Config;
import de.dfki.util.config.XMLConfigReader;

import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import junit.framework.TestCase;

public class LoggingConsoleHandlerTest extends TestCase {

  //----------------------------------------------------------------

  protected void setUp() throws Exception {
    super.setUp();
    LogManager.getLogManager().reset();
    LoggingConsoleHandler.reset();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  //----------------------------------------------------------------

  void issueLogMessages(Logger log) {
    // Covers FINEST through SEVERE. The callers set their loggers to ALL, so any filtering is left
    // to the handlers.
    log.fine("fine message \u00c3\u00b6\u00c3\u00a4\u00c3\u00bc\u00c3\u2013\u00c3\u201e\u00c3\u0153\u00c3\u0178\u00c3\u00a2\u00c3\u00a1\u00c3\u00a0\u00e2\u201a\u00ac\u00c2\u00b0");
    log.finer("finer message");
    log.finest("finest message");
    log.info("info message");
    log.config("config message");
    log.severe("severe message");
    log.warning("warning message");
  }

  void issueLogMessages(PrintStream ps) {
    // The PrintStream encodes this text in its charset, and the logging stream decodes it again
    // before it logs the line.
    ps.println("message with weird chars: \u00c3\u00b6\u00c3\u00a4\u00c3\u00bc\u00c3\u2013\u00c3\u201e\u00c3\u0153\u00c3\u0178\u00c3\u00a2\u00c3\u00a1\u00c3\u00a0\u00e2\u201a\u00ac\u00c2\u00b0");
  }

  /**
   * The leading underscore keeps JUnit 3 from running this method, because JUnit 3 collects only
   * public methods whose names start with test.
   */
  public void _test_LoadLogManagerProperties()
  {
    try {
      FileInputStream properties = new FileInputStream("cfg/logging.properties");
      LogManager.getLogManager().readConfiguration(properties);
      properties.close();

      /* Issue some test log statements. */
      Logger log = Logger.getLogger("my.test.logger");
      log.setLevel(Level.ALL);
      issueLogMessages(log);

      log = Logger.getLogger("another.test.logger");
      log.setLevel(Level.ALL);
      issueLogMessages(log);

      // Blocks for 15*60*1000 = 900000 ms, which is fifteen minutes, before the test can finish.
      Thread.sleep(15*60*1000);
    } catch (Exception e) {
      e.printStackTrace(System.err);
      fail("unexpected exception: " + e);
    }
  }

  public void test_LoadConfigProperties()
  {
    try {
      FileInputStream properties = new FileInputStream("cfg/logging.properties");
      LogManager.getLogManager().readConfiguration(properties);
      properties.close();

      /* Issue some test log statements. */
      Logger log = Logger.getLogger("my.test.logger");
      log.setLevel(Level.ALL);
      issueLogMessages(log);

      // Loads cfg/config.xml into the shared Config twice, five seconds apart. The second logger's
      // messages come after the second load.
      Config.cfg().addSettings(new XMLConfigReader("cfg/config.xml"));

      Thread.sleep(5000);

      Config.cfg().addSettings(new XMLConfigReader("cfg/config.xml"));

      log = Logger.getLogger("another.test.logger");
      log.setLevel(Level.ALL);
      issueLogMessages(log);

    } catch (Exception e) {
      e.printStackTrace(System.err);
      fail("unexpected exception: " + e);
    }
  }

  public void test_gatherLoggers()
  {
    try {
      // Loggers below the root inherit this handler through their parents, since none of them
      // turns off parent handlers.
      Logger.getLogger("").addHandler(new LoggingConsoleHandler());

      /* Issue some test log statements. */
      Logger logMyTestLogger = Logger.getLogger("my.test.logger");
      logMyTestLogger.setLevel(Level.ALL);
      issueLogMessages(logMyTestLogger);

      Logger logAnotherTestLogger = Logger.getLogger("another.test.logger");
      logAnotherTestLogger.setLevel(Level.ALL);
      issueLogMessages(logAnotherTestLogger);

      Logger logMyNextLogger = Logger.getLogger("my.next.logger");
      logMyNextLogger.setLevel(Level.ALL);
      issueLogMessages(logMyNextLogger);

      // The prefix my covers my.test.logger and my.next.logger but not another.test.logger. All
      // three loggers log again afterwards.
      LoggingConsoleHandler.gatherLoggers("my");

      /* verify that all are still working */
      issueLogMessages(logMyTestLogger);
      issueLogMessages(logAnotherTestLogger);
      issueLogMessages(logMyNextLogger);

    } catch (Exception e) {
      e.printStackTrace(System.err);
      fail("unexpected exception: " + e);
    }
  }

  public void test_usePrintStream()
  {
    try {
      Logger.getLogger("").addHandler(new LoggingConsoleHandler());

      /* Issue some test log statements. */
      Logger logMyTestLogger = Logger.getLogger("my.test.stream.logger");
      logMyTestLogger.setLevel(Level.ALL);

      // Each printed line becomes one INFO record on logMyTestLogger, with UTF-8 used on both the
      // encoding and the decoding side.
      PrintStream ps = Logging.getLoggingStream(logMyTestLogger, Level.INFO);

      issueLogMessages(ps);

      // Holds the test open for fifteen minutes (900000 ms).
      Thread.sleep(15*60*1000);
    } catch (Exception e) {
      e.printStackTrace(System.err);
      fail("unexpected exception: " + e);
    }
  }

}
