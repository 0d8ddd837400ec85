/*
 * Shows log records in a Swing window with one tab per logger name. publish formats each loggable
 * record on the caller's thread and puts it on a static queue. A daemon thread, started when the
 * class loads, takes the entries one at a time and runs a PublishingEntryDisplay for each on the
 * Swing event thread, waiting for each to finish, so messages appear in queue order. The window
 * and its TabContainer are built once, lazily, by getLoggingConsole and kept in static fields.
 * Title and size come from the shared Config under the jlist console's module name and are read
 * again whenever the configuration changes. Warning and severe messages set an icon on their tab
 * and store the text's end position, which resumeStoredPosition later scrolls to, oldest first.
 */
package de.dfki.util.logging.tabbedpane;

import de.dfki.util.async.BlockingQueue;
import de.dfki.util.config.Config;
import de.dfki.util.logging.LoggingConsoleFormatter;
import de.dfki.util.logging.jlist.LoggingConsoleHandler.Property;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Logging console that shows a tab for each logger, the tabs on the left of
 * a JTabbedPane.
 */
public class LoggingConsoleHandler extends java.util.logging.Handler {

  /**
   * Set by getLoggingConsole on first use; each handler's constructor calls it, so the console and
   * tab container exist before that handler can publish anything.
   */
  static LoggingConsole       mLoggingConsole= null;
  static TabContainer         mTabContainer;

  /**
   * A container that holds the tabs of the logging console.
   */
  public static class TabContainer {

    // a single tab
    public class Tab extends LoggingMessageContainer {

      private String mTabName;
      /**
       * Screen positions of warning and severe messages. They are appended at the end and taken
       * from the front, so resumeStoredPosition visits them oldest first.
       */
      private LinkedList mStoredPositions= new LinkedList();

      public Tab(String tabName) {
        mTabName= tabName;
        // Each listener gets this tab, so a mouse click or menu action works on the tab it came
        // from.
        getTextPane().addMouseListener(new TextPaneMouseListener(this));
        getMenuItemClear().addActionListener(new TabClearAction(this));
        getMenuItemDismiss().addActionListener(new TabDismissAction(this));
        getMenuItemInsertSeparator().addActionListener(new TabInsertSeparatorAction(this));
        getMenuItemDismissAll().addActionListener(new TabDismissAllAction(this));
      }

      public JTextPane getTextPane() {
        return getTextPaneLoggingMessages();
      }

      public void clearTab() {
        // Stored positions point into the text just removed, so they are dropped with it, and the
        // icon goes too.
        getTextPane().setText("");
        mStoredPositions.clear();
        setIcon(null);
      }

      public void removeTab() {
        TabContainer.this.removeTab(this);
      }

      public void removeAllTabs() {
        TabContainer.this.removeAllTabs();
      }

      public void insertSeparator() {
        println("\n -------------------------------\n\n");
      }

      public void storeCurrentPosition() {
        try {
          // The rectangle at the document's length is the spot where the next message will start;
          // displayMessage calls this before println, so it marks the start of the warning. It is
          // null when the pane is not laid out yet, and then nothing is stored.
          Rectangle pos= getTextPane().modelToView(getTextPane().getDocument().getLength());
          if(pos!=null)
            mStoredPositions.addLast(pos);
        }
        catch (Exception e) {
          e.printStackTrace(System.err);
        }
      }

      public void resumeStoredPosition() {
        if(mStoredPositions.isEmpty())
          return;
        // The icon is removed only when no stored position is left, so it stays while unvisited
        // warnings remain.
        getTextPane().scrollRectToVisible((Rectangle)mStoredPositions.removeFirst());
        if(mStoredPositions.isEmpty())
          setIcon(null);
      }

      public Icon getIcon() {
        // The index is looked up from the scroll pane on every call because indices shift when
        // other tabs are removed.
        return getTabbedPane().getIconAt(getIndex());
      }

      public void setIcon(Icon icon) {
        getTabbedPane().setIconAt(getIndex(), icon);
      }

      private int getIndex() {
        return getTabbedPane().indexOfComponent(getScrollPaneLoggingMessages());
      }

      public void println(String text) {
        try {
          // Appends at the document's end with no style attributes.
          getTextPane().getDocument().insertString(getTextPane().getDocument().getLength(), text, null);
        } catch (Exception e) {
          e.printStackTrace(System.err);
        }
      }
    }

    // finds the tab a mouse event is meant for
    public class TabMouseListener extends MouseAdapter {
      protected String getClickedTabTitle(MouseEvent e) {
        // indexAtLocation returns -1 when the point is over no tab, and the title is then null.
        int index= getTabbedPane().indexAtLocation(e.getX(), e.getY());
        if(index<0)
          return null;
        return getTabbedPane().getTitleAt(index);
      }
    }

    /**
     * Tabs by name. A TreeMap throws on a null key, which is why getTabForName returns early for
     * null.
     */
    private Map mTabs= new TreeMap();
    private final LoggingConsole mLocalLoggingConsole;

    public TabContainer(LoggingConsole console) {
      mLocalLoggingConsole= console;
      getTabbedPane().addMouseListener(new TabbedPaneMouseListener(this));
    }

    JTabbedPane getTabbedPane() {
      return mLocalLoggingConsole.getTabbedPane();
    }

    public Tab getTabForName(String tabName) {
      if(tabName==null)
        return null;
      return (Tab)mTabs.get(tabName);
    }

    public void addTab(Tab t) {
      // One map entry is kept per name, so callers look the name up first, as displayMessage does,
      // before adding a tab.
      mTabs.put(t.mTabName, t);
      getTabbedPane().addTab(t.mTabName, t.getScrollPaneLoggingMessages());
    }

    public void removeTab(Tab t) {
      mTabs.remove(t.mTabName);
      getTabbedPane().remove(t.getScrollPaneLoggingMessages());
    }

    public void removeAllTabs() {
      mTabs.clear();
      getTabbedPane().removeAll();
    }
  }
  // TabContainer

  static class PublishingEntry {
    String tabName;
    Level logLevel;
    String message;
  }

  /**
   * Unbounded queue between the threads that call publish and the single publishing thread.
   */
  private static BlockingQueue mLogRecordQueue= new BlockingQueue();

  private static Thread mPublishingThread= new PublishingThread();

  /** Takes queued log entries and displays them on the Swing event thread. */
  static class PublishingThread extends Thread {
    public void run() {
      try {
        while(true) {
          // Blocks until an entry arrives. A failure inside the display is caught for that entry
          // only, so later entries are still shown. An interruption ends the loop through the
          // outer catch, and the thread then stops.
          PublishingEntry e= (PublishingEntry)mLogRecordQueue.dequeue();
          try {
            SwingUtilities.invokeAndWait(new PublishingEntryDisplay(e));
          } catch (InvocationTargetException ex) {
            System.err.println(ex);
          }
        }
      } catch (Exception e) {
        System.err.println(e);
      }
    }
  }

  static {
    // As a daemon it does not keep the JVM alive. Until publish queues something it waits on the
    // empty queue.
    mPublishingThread.setDaemon(true);
    mPublishingThread.start();
  }

  /**
   * Both flags are read by the configuration listener: changes are skipped while a read is running
   * or while ignoring is switched on.
   */
  private static boolean mIgnoreConfigChanges= false;
  private static boolean mIsUpdating= false;

  public static boolean doesIgnoreConfigChanges() {
    return mIgnoreConfigChanges;
  }

  public static void ignoreConfigChanges(boolean ignoreit) {
    mIgnoreConfigChanges= ignoreit;
  }

  public static boolean isUpdating() {
    return mIsUpdating;
  }

  public LoggingConsoleHandler() {
    getLoggingConsole();
    setFormatter(new LoggingConsoleFormatter());
  }

  /**
   * Synchronized so the console is built only once when several threads log at the same time. The
   * TabContainer needs the console's tabbed pane. Closing the window is ignored. Properties are
   * read before setVisible, so the window first appears with its configured title and size, and
   * the change listener is registered last.
   */
  public static synchronized LoggingConsole getLoggingConsole() {
    if (mLoggingConsole == null) {
      mLoggingConsole= new LoggingConsole();
      mTabContainer= new TabContainer(mLoggingConsole);
      mLoggingConsole.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      readConsoleProperties();
      mLoggingConsole.setVisible(true);
      mLoggingConsole.addWindowStateListener(new ConsoleWindowStateListener());
      Config.cfg().addChangeListener(
          new Config.ChangeListener() {
            public void hasChanged() {
              if(!isUpdating() && !doesIgnoreConfigChanges())
                readConsoleProperties();
            }
          }
      );
    }
    return mLoggingConsole;
  }

  /** title and size as in the jlist console's LoggingConsole.* settings */
  static void readConsoleProperties() {
    mIsUpdating= true;
    Config cfg= Config.cfg();
    String module= de.dfki.util.logging.jlist.LoggingConsoleHandler.MODULE_NAME;
    try {
      // Missing settings fall back to the jlist handler's defaults. For example, width "800" and
      // no height give 800 by DEFAULT_HEIGHT. A non-numeric size or a multi-valued entry is caught
      // below; by then the title may already be set and the size is left unchanged.
      String title= cfg.getPropertyValue(module, Property.TITLE);
      String width= cfg.getPropertyValue(module, Property.WIDTH);
      String height= cfg.getPropertyValue(module, Property.HEIGHT);
      mLoggingConsole.setTitle(title != null ? title : de.dfki.util.logging.jlist.LoggingConsoleHandler.DEFAULT_TITLE);
      mLoggingConsole.setSize(
          width != null ? Integer.parseInt(width) : de.dfki.util.logging.jlist.LoggingConsoleHandler.DEFAULT_WIDTH,
          height != null ? Integer.parseInt(height) : de.dfki.util.logging.jlist.LoggingConsoleHandler.DEFAULT_HEIGHT);
    } catch (Exception e) {
      e.printStackTrace(System.err);
    }
    // Reset after the catch, so a failed read does not leave later configuration changes ignored.
    mIsUpdating= false;
  }

  public void publish(LogRecord record) {
    if (!isLoggable(record))
      return;
    PublishingEntry e= new PublishingEntry();
    // anonymous loggers are shown with the root logger
    e.tabName= record.getLoggerName() != null ? record.getLoggerName() : "";
    e.logLevel= record.getLevel();
    // Formatting happens here on the caller's thread; only the finished text crosses the queue.
    e.message= getFormatter().format(record);
    mLogRecordQueue.enqueue(e);
  }

  static void displayMessage(String tabName, Level logLevel, String message) {
    TabContainer.Tab tab= mTabContainer.getTabForName(tabName);
    if(tab==null) {
      tab= mTabContainer.new Tab(tabName);
      mTabContainer.addTab(tab);
    }
    // An error icon is never replaced. A warning icon is replaced by the error icon on a severe
    // message, and a warning after a severe leaves the error icon. The position is stored before
    // println, so it marks where this message begins.
    if(logLevel==Level.SEVERE || logLevel==Level.WARNING) {
      if(tab.getIcon()!=LoggingConsole.ERROR_ICON)
        tab.setIcon(logLevel==Level.SEVERE ? LoggingConsole.ERROR_ICON : LoggingConsole.WARNING_ICON);
      tab.storeCurrentPosition();
    }
    tab.println(message+"\n");
  }

  /**
   * Nothing is released; the console window stays open.
   */
  public void close() throws SecurityException {
  }

  public void flush() {
  }
}
