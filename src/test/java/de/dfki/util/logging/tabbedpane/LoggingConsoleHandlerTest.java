/*
 * Tests the tabbed-pane console handler. Records published straight to a handler appear in a
 * JTabbedPane tab per logger name, a warning gets the warning icon, and removing a tab takes it
 * out of both the pane and the tab container. It reuses eventually from the list-based console
 * test to wait for Swing.
 */
package de.dfki.util.logging.tabbedpane;

import static de.dfki.util.logging.jlist.LoggingConsoleTest.eventually;
import static org.junit.Assert.*;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class LoggingConsoleHandlerTest {

  @Test
  public void recordsAppearInTheTabOfTheirLogger() throws Exception {
    LoggingConsoleHandler handler = new LoggingConsoleHandler();
    // A record without a logger name goes to the tab named "".
    handler.publish(new LogRecord(Level.INFO, "anonymous"));
    LogRecord record = new LogRecord(Level.WARNING, "careful");
    record.setLoggerName("tabbed.logger");
    handler.publish(record);

    final JTabbedPane pane = LoggingConsoleHandler.mLoggingConsole.getTabbedPane();
    assertTrue(eventually(() -> pane.indexOfTab("tabbed.logger") >= 0));
    LoggingConsoleHandler.TabContainer.Tab tab = LoggingConsoleHandler.mTabContainer.getTabForName("tabbed.logger");
    // The tab's text shows the record's level in brackets.
    assertTrue(tab.getTextPane().getText().contains("[WARNING]"));
    assertTrue(LoggingConsoleHandler.mTabContainer.getTabForName("").getTextPane().getText().contains("anonymous"));
    assertSame(LoggingConsole.WARNING_ICON, pane.getIconAt(pane.indexOfTab("tabbed.logger")));

    // removeTab must clear both the pane entry and the container's lookup.
    tab.removeTab();
    assertEquals(-1, pane.indexOfTab("tabbed.logger"));
    assertNull(LoggingConsoleHandler.mTabContainer.getTabForName("tabbed.logger"));
  }
}
