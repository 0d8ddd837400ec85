/*
 * Drives the Swing logging console. Once enabled, records from any logger appear in a tab named
 * after that logger, and the tests read the tab text. The console updates asynchronously, so each
 * check goes through eventually, which keeps evaluating a condition on the event thread via
 * invokeAndWait. mLoggingConsole is shared by all tests, so each test uses its own logger names.
 * The tests also cover gathering loggers under one display name, marking severe messages, popup
 * actions, the configured title and re-enabling the console.
 */
package de.dfki.util.logging.jlist;

import static org.junit.Assert.*;

import de.dfki.util.config.Config;
import de.dfki.util.logging.Logging;
import de.dfki.util.logging.jlist.LoggingConsoleHandler.TabContainer.Tab;

import java.awt.Color;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoggingConsoleTest {

  @BeforeClass
  public static void enable() {
    // Enabled once for the class; every test depends on the handler being installed.
    Logging.enableLoggingConsole();
  }

  /** waits, ten seconds at most, until the condition holds on the event thread */
  public static boolean eventually(final Callable condition) throws Exception {
    // The one-element array lets the event-thread lambda store a result that the test thread reads
    // after invokeAndWait returns.
    final boolean[] holds = { false };
    for (int i = 0; i < 200 && !holds[0]; ++i) {
      SwingUtilities.invokeAndWait(() -> {
        try {
          holds[0] = Boolean.TRUE.equals(condition.call());
        } catch (Exception e) {
          // A condition that throws counts as not yet holding, so the loop keeps trying.
          holds[0] = false;
        }
      });
      if (!holds[0])
        Thread.sleep(50);
    }
    return holds[0];
  }

  static Tab tab(String name) {
    // Scans the tab list in order and returns the first tab with that name, or null.
    LoggingTabList.Model model = LoggingConsoleHandler.mLoggingConsole.getListLoggingTabs().getTabListModel();
    for (int i = 0; i < model.size(); ++i)
      if (((Tab) model.get(i)).getName().equals(name))
        return (Tab) model.get(i);
    return null;
  }

  static boolean shows(String tabName, String message) {
    // Returns false while the tab does not exist yet, instead of failing.
    return tab(tabName) != null && tab(tabName).getTextPane().getText().contains(message);
  }

  @Test
  public void eachLoggerGetsAnEntryWithItsMessages() throws Exception {
    Logger.getLogger("console.first").info("first message");
    Logger.getLogger("console.second").info("second message");
    assertTrue(eventually(() -> shows("console.first", "first message") && shows("console.second", "second message")));
    // Each message stays in its own logger's tab.
    assertFalse(shows("console.first", "second message"));
    Logger.getAnonymousLogger().info("anonymous message");
    // Records from the anonymous logger go to the tab with the empty name.
    assertTrue(eventually(() -> shows("", "anonymous message")));
  }

  @Test
  public void gatheredLoggersShareTheirDisplayName() throws Exception {
    // As the test expects, gather.one and gather.two then both show in "Gathered", and gather.one
    // gets no tab of its own.
    LoggingConsoleHandler.gatherLoggersInto("gather", "Gathered");
    Logger.getLogger("gather.one").info("one");
    Logger.getLogger("gather.two").info("two");
    assertTrue(eventually(() -> shows("Gathered", "one") && shows("Gathered", "two")));
    assertNull(tab("gather.one"));
  }

  @Test
  public void severeMessageMarksItsPosition() throws Exception {
    Logger.getLogger("console.severe").severe("broken");
    assertTrue(eventually(() -> shows("console.severe", "broken")));
    // a position is stored once the tab is on display
    Logger.getLogger("console.severe").severe("still broken");
    assertTrue(eventually(() -> shows("console.severe", "still broken")));
    SwingUtilities.invokeAndWait(() -> {
      Tab tab = tab("console.severe");
      StyledDocument doc = tab.getTextPane().getStyledDocument();
      // The first characters of the document carry the severe colour, red (220, 0, 0).
      assertEquals(new Color(220, 0, 0), StyleConstants.getForeground(doc.getCharacterElement(1).getAttributes()));
      assertSame(LoggingConsole.ERROR_ICON, tab.getIcon());
      // Resuming the stored position sets the icon back to normal.
      tab.resumeStoredPosition();
      assertSame(LoggingConsole.NORMAL_ICON, tab.getIcon());
    });
  }

  @Test
  public void popupActionsClearAndDismiss() throws Exception {
    Logger.getLogger("console.popup").warning("to be cleared");
    assertTrue(eventually(() -> shows("console.popup", "to be cleared")));
    // The menu items are clicked on the event thread, as Swing requires.
    SwingUtilities.invokeAndWait(() -> tab("console.popup").getMenuItemInsertSeparator().doClick());
    assertTrue(eventually(() -> shows("console.popup", "-----")));
    SwingUtilities.invokeAndWait(() -> tab("console.popup").getMenuItemClear().doClick());
    // Clear empties the whole text pane, including the separator line added before it.
    assertTrue(eventually(() -> tab("console.popup").getTextPane().getText().isEmpty()));
    SwingUtilities.invokeAndWait(() -> tab("console.popup").getMenuItemDismiss().doClick());
    // Dismiss removes the tab from the list, so tab() returns null.
    assertTrue(eventually(() -> tab("console.popup") == null));
  }

  @Test
  public void titleFollowsTheConfiguration() throws Exception {
    // Changing the title property of the LoggingConsole module must reach the open window with no
    // further call.
    Config.cfg().setPropertyValue(LoggingConsoleHandler.Property.TITLE.inModule("LoggingConsole"), "Changed Title");
    assertTrue(eventually(() -> "Changed Title".equals(LoggingConsoleHandler.mLoggingConsole.getTitle())));
  }

  @Test
  public void deactivatedConsoleCanBeEnabledAgain() {
    // After deactivation the handler is gone; enabling it again reinstalls it for later tests.
    Logging.deactivateLoggingConsole();
    assertFalse(Logging.loggingConsoleHandlerIsSet());
    Logging.enableLoggingConsole();
    assertTrue(Logging.loggingConsoleHandlerIsSet());
  }
}
