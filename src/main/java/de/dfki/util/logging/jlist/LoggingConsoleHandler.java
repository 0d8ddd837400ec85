/*
 * Routes java.util.logging records into a Swing window that shows one tab per logger or logger
 * group, with colored text and warning and error markers. publish filters and formats each record
 * on the caller's thread, maps the logger name to a tab name through the gather roots and
 * display-name mappings, and enqueues an entry. A daemon thread started in the static initializer
 * dequeues entries and hands each one to the Swing event thread with invokeAndWait.
 * displayMessage, TabContainer and Tab create tabs, set icons, store scroll positions and insert
 * text. Window title, size, position, iconified state and gather roots come from LogManager
 * properties copied into Config defaults and read back per module, and the frame is reconfigured
 * on Config changes unless those are ignored. All state is static, so every handler instance
 * shares one frame, one tab container and one queue.
 */
package de.dfki.util.logging.jlist;

import de.dfki.util.async.BlockingQueue;
import de.dfki.util.config.Config;
import de.dfki.util.logging.LoggingConsoleFormatter;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class LoggingConsoleHandler extends java.util.logging.Handler {

  public static final String MODULE_NAME= "LoggingConsole";
  public static final String DEFAULT_TITLE= "  Logging Console  ";
  public static final int    DEFAULT_WIDTH= 800;
  public static final int    DEFAULT_HEIGHT= 400;

  private final static Logger mLog= Logger.getLogger(LoggingConsoleHandler.class.getName());
  private static LogManager   mLogManager= LogManager.getLogManager();
  /**
   * Created lazily by getLoggingConsole and set back to null by deactivate, which makes the next
   * call build a new frame and tab container.
   */
  static LoggingConsole       mLoggingConsole= null;
  /**
   * Bound to whichever frame getLoggingConsole last created; displayMessage adds its tabs here.
   */
  private static TabContainer mTabContainer;

  /**
   * Configuration property of the logging console; inModule() prefixes the
   * property id with the name of the module it belongs to.
   */
  public static class Property extends Config.Property {

    public static final Property TITLE= new Property("Title", "title of the logging console");
    public static final Property WIDTH= new Property("Width", "width of the console");
    public static final Property HEIGHT= new Property("Height", "height of the console");
    public static final Property TOP_LEFT_X= new Property("TopLeftX", "x coord of frame");
    public static final Property TOP_LEFT_Y= new Property("TopLeftY", "y coord of frame");
    public static final Property ICONIFIED= new Property("Iconified", "open iconified logging console");
    /**
     * Multi-valued: copyPropertiesFromLogManager fills it from an array, and readConsoleProperties
     * passes each value to gatherLoggers.
     */
    public static final Property GATHER_LOGGERS= new Property("GatherLoggers", "Display loggers with the given root in one tab (| separated list)", true);

    public Property(String anId, String aDescription) {
      super(anId, aDescription);
    }

    public Property(String anId, String aDescription, boolean isMultiValued) {
      super(anId, aDescription, isMultiValued);
    }


    public Property inModule(String moduleName) {
      // For example TITLE.inModule("LoggingConsole") yields the id "LoggingConsole.Title", keeping
      // the description and the multi-valued flag.
      return new Property(moduleName + "." + getId(), getDescription(), isMultiValued());
    }
  }




  /**
   * A container that holds the various tabs of the logging console
   * and provides methods for managing the tabs.
   */
  public static class TabContainer {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // inner class that represents a single tab
    public class Tab extends LoggingMessageContainer {

      private String mTabName;
      /**
       * FIFO of view rectangles marked by warnings and errors; each double click scrolls to the
       * oldest one and removes it.
       */
      private LinkedList mStoredPositions;
      private ImageIcon mIcon;

      public Tab(String tabName) {
        mTabName= tabName;
        mStoredPositions= new LinkedList();
        // Every tab starts with the normal icon, so getIcon is non-null from the start.
        mIcon= LoggingConsole.NORMAL_ICON;

        // right click opens the popup menu, double click jumps to the next stored position
        getTextPaneLoggingMessages().addMouseListener(
          new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {     
          // A single right click shows the popup menu; a double click with any button scrolls to
          // the next stored position.
          if (SwingUtilities.isRightMouseButton(e) && e.getClickCount() == 1) {            
              getPopupMenuLoggingMessages().show(e.getComponent(), e.getX(), e.getY());
          }
          if (e.getClickCount() == 2)
            resumeStoredPosition();
            }
          }
        );

        // The popup menu items are wired to action objects bound to this tab.
        getMenuItemClear().addActionListener(new TabClearAction(this));

        getMenuItemDismiss().addActionListener(new TabDismissAction(this));

        getMenuItemInsertSeparator().addActionListener(new TabInsertSeparatorAction(this));

        getMenuItemDismissAll().addActionListener(new TabDismissAllAction(this));
      }

      public String toString() {
        return mTabName;
      }

      public String getName() {
        return mTabName;
      }

      public JTextPane getTextPane() {
        return getTextPaneLoggingMessages();
      }

      public void removeTab() {
        TabContainer.this.removeTab(this);
      }

      public void clearTab() {
        // Clearing the text also resets the icon and drops the stored positions, because those
        // rectangles point into text that is gone.
        getTextPane().setText("");
        removeIcon();
        clearPosition();
      }

      public void storeCurrentPosition() {
        try {
          // modelToView at the document length gives the rectangle at the end of the text, where
          // the next message will be inserted; it can be null before the pane is laid out, and
          // then nothing is stored.
          Rectangle pos= getTextPane().getUI().modelToView(getTextPane(), getTextPane().getDocument().getLength());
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
        // The oldest stored position comes first; once the last one is used, the tab goes back to
        // the normal icon.
        Rectangle  pos= (Rectangle)mStoredPositions.removeFirst();
        getTextPane().scrollRectToVisible(pos);
        if(mStoredPositions.isEmpty())
          removeIcon();
      }

      public void setIcon(ImageIcon icon) {
        setIcon(icon, false);
      }

      public void setIcon(ImageIcon icon, boolean force) {
        // Without force the icon is only replaced when none is set, and the constructor already
        // sets the normal icon, so callers that want a change pass force=true.
        if(getIcon()!=null && !force)
          return;

        if(icon==getIcon()) return;
        // An error icon is kept even against a forced change, so a warning after an error leaves
        // the tab marked as error until removeIcon or clearTab resets it.
        if(getIcon()==LoggingConsole.ERROR_ICON)
          return;
        mIcon= icon;

        // Setting the same element at its own index and firing contentsChanged makes the list
        // repaint the new icon; the tab is then selected so the marked tab scrolls into view.
        int index= getTabListModel().indexOf(this);
        getTabListModel().set(index, this);
        getTabListModel().fireContentsChanged(this, index);
        setSelectedTab(this);
      }

      public ImageIcon getIcon() {
        return mIcon;
      }

      public void clearPosition() {
        mStoredPositions= new LinkedList();

      }

      public void insertSeparator() {
        println(Color.black, "\n -------------------------------\n\n");
      }

      public void removeIcon() {
        // Unlike setIcon, this reset is unconditional and leaves the selection alone.
        mIcon= LoggingConsole.NORMAL_ICON;
        int index= getTabListModel().indexOf(this);
        getTabListModel().fireContentsChanged(this, index);
      }

      public void removeAllTabs() {
        TabContainer.this.removeAllTabs();
      }

      /**
       * Synchronized on the tab so that calls on the same tab cannot interleave between reading
       * the length and inserting; text always goes to the current end in the given color, and
       * insertion errors are printed instead of thrown.
       */
      public synchronized void println(Color color, String text) {
        try {
          SimpleAttributeSet attr= new SimpleAttributeSet();
          StyleConstants.setForeground(attr, color);
          int pos= getTextPane().getDocument().getLength();
          getTextPane().getDocument().insertString(pos, text, attr);
        } catch (Exception e) {
          e.printStackTrace(System.err);
        }
      }
    }
    // end of inner Tab class
    /////////////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // begin of TabContainer

    private Map mTabs;
    private final LoggingTabList mTabList;
    private final LoggingTabList.Model mTabListModel;
    private final LoggingConsole mLocalLoggingConsole;

    /**
     * Wires the tab list's popup menu, selection and mouse listeners to this container; the list
     * and its model are taken from the console, so the console must already have built them.
     */
    public TabContainer(LoggingConsole console) {
      mLocalLoggingConsole = console;
      // Maps each tab name to its Tab, sorted by name; the list model holds the same tabs in
      // display order.
      mTabs=new TreeMap();
      mTabList= console.getListLoggingTabs();
      mTabListModel=mTabList.getTabListModel();
      getTabList().getMenuItemDismiss().addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            final Tab tab = (Tab) getTabList().getSelectedValue();
            if(tab==null) return;
            // Removal is deferred to a later event-thread turn; the selected tab is captured
            // first, so a later change of selection does not redirect it.
            SwingUtilities.invokeLater(
              new Runnable() {
                public void run() {
                  removeTab(tab);
                }
              }
            );
          }
        }
      );

      getTabList().getMenuItemClear().addActionListener(new TabListClearAction(this));

      getTabList().getMenuItemInsertSeparator().addActionListener(new TabListInsertSeparatorAction(this));

      getTabList().getMenuItemDismissAll().addActionListener(new TabListDismissAllAction(this));

      getTabList().addListSelectionListener(new TabListSelectionListener(this));

      getTabList().addMouseListener(new TabListMouseListener(this));


    }


    protected LoggingTabList getTabList() {
      return mTabList;
    }

    protected LoggingTabList.Model getTabListModel() {
      return mTabListModel;
    }

    public void addTab(final Tab t) {
      mTabs.put(t.getName(), t);
      // keep the tab list sorted by name
      int index= 0;
      // Linear insertion keeps the model ordered by String.compareTo: with tabs "a" and "c",
      // adding "b" stops at index 1. A name equal to an existing one stops just before it, while
      // the map entry for that name is replaced.
      while (index < mTabListModel.size()
        && t.getName().compareTo(((Tab) mTabListModel.getElementAt(index)).getName()) > 0
        )
        index++;
      getTabListModel().add(index, t);
    }

    public Tab getTabForName(String tabName) {
      // Null names return null directly, since TreeMap.get throws on a null key under natural
      // ordering.
      if(tabName==null)
        return null;
      return (Tab)mTabs.get(tabName);
    }

    public void setSelectedTab(Tab t) {
      int index= getTabListModel().indexOf(t);
      getTabList().setSelectedIndex(index);
      getTabList().ensureIndexIsVisible(index);
    }


    public void removeTab(Tab tab) {
      if(tab==null) return;
      mTabs.remove(tab.getName());

      LoggingTabList.Model model = getTabListModel();
      // The index is taken before removal, so the tab that slides into that slot becomes selected;
      // removing the last of three tabs (index 2) leaves size 2, and the index is clamped to 1.
      int index= model.indexOf(tab);
      model.removeElement(tab);
      if(index>=model.size())
        index= model.size()-1;

      // With no tabs left, the display panel is reset to a blank pane instead of selecting a tab.
      if (model.size() == 0) {
        clearMessageScreen();
        return;
      }

      Tab t = (Tab)model.get(index);
      setSelectedTab(t);
    }

    public void removeAllTabs() {
      getTabListModel().clear();
      mTabs.clear();

      clearMessageScreen();
    }

    public void clearMessageScreen() {
      JPanel panel = getLoggingConsole().getPanelLoggingDisplay();
      // Replaces whatever the display panel held with a new empty text pane and revalidates so the
      // layout updates.
      panel.removeAll();
      panel.add(new JTextPane());
      panel.revalidate();
    }

    protected LoggingConsole getLoggingConsole() {
      return mLocalLoggingConsole;
    }
  }
  // TabContainer
  /////////////////////////////////////////////////////////////////////////////////////////////////

  public static Logger log() {
    return mLog;
  }


  /**
   * Carries a formatted message from publish to the publishing thread, keeping the level for
   * coloring and icons.
   */
  static class PublishingEntry {
    String tabName;
    Level logLevel;
    String message;
  }

  /**
   * Shared by all handler instances; it is declared before the thread, so it exists when the
   * static block starts that thread.
   */
  private static BlockingQueue mLogRecordQueue= new BlockingQueue();

  private static Thread mPublishingThread= new PublishingThread();

  /** Takes queued log entries and displays them on the Swing event thread. */
  static class PublishingThread extends Thread {
    @Override
	public void run() {
      try {
    // Loops forever: invokeAndWait blocks until the event thread has shown the entry, so entries
    // appear one at a time and in queue order. A failure inside the display is printed and the
    // loop goes on.
    while(true) {
      final PublishingEntry e= (PublishingEntry)mLogRecordQueue.dequeue();
      try {
        SwingUtilities.invokeAndWait(new PublishingEntryDisplay(e));
      } catch (InvocationTargetException ex) {
        System.err.println(ex);
      }
    }
      } catch (Exception e) {
        // Any other exception is printed and ends the loop, and with it the thread.
        System.err.println(e);
      }
    }
  }


  /**
   * Used when the LogManager names no formatter class for this handler.
   */
  private static Formatter DEFAULT_FORMATTER= new LoggingConsoleFormatter();

  /**
   * Maps a logger name or gather root to a tab name; unmapped names are used as they are.
   */
  private static Map mLoggerDisplayNameMappings= new TreeMap();
  /**
   * Gather roots in insertion order; the first root that is a prefix of a logger name wins.
   * CopyOnWriteArrayList lets publish iterate while roots are being added.
   */
  private static Collection mDisplayRoots= new CopyOnWriteArrayList();
  /**
   * When true, Config changes no longer trigger a re-read of the console properties.
   */
  private static boolean mIgnoreConfigChanges= false;


  public static boolean doesIgnoreConfigChanges() {
    return mIgnoreConfigChanges;
  }

  public static void ignoreConfigChanges(boolean ignoreit) {
    mIgnoreConfigChanges= ignoreit;
  }


  public static void setLoggerDisplayName(String loggerName, String displayName) {
    mLoggerDisplayNameMappings.put(loggerName, displayName);
  }

  public static void gatherLoggers(String loggerNameRoot) {
    // Duplicates are ignored, so reading the same configuration again keeps one entry per root.
    if(mDisplayRoots.contains(loggerNameRoot)) return;
    mDisplayRoots.add(loggerNameRoot);
  }

  public static void gatherLoggersInto(String loggerNameRoot, String displayName) {
    gatherLoggers(loggerNameRoot);
    setLoggerDisplayName(loggerNameRoot, displayName);
  }

  public static void reset() {
    // Replaces the roots and mappings with empty ones; tabs already created stay as they are.
    mDisplayRoots=new CopyOnWriteArrayList();
    mLoggerDisplayNameMappings=new TreeMap();
  }

  public static JFrame getLoggingConsole() {
    // The first call builds the frame and tab container, shows the frame, makes its close button
    // do nothing and registers a Config listener; later calls return the same frame until
    // deactivate.
    if (mLoggingConsole == null) {
      mLoggingConsole = new LoggingConsole();
      mTabContainer= new TabContainer(mLoggingConsole);
      mLoggingConsole.setVisible(true);
      mLoggingConsole.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      mLoggingConsole.addWindowStateListener(new ConsoleWindowStateListener());
      Config.cfg().addChangeListener(
          new Config.ChangeListener() {
            public void hasChanged() {
              // The isUpdating flag keeps a change raised while properties are being re-read from
              // starting a nested re-read.
              if(isUpdating() || doesIgnoreConfigChanges())
                return;
              setIsUpdating(true);
              readConsoleProperties();
              setIsUpdating(false);
            }
          }
      );
    }
    return mLoggingConsole;
  }


  private static Map mColorMapping= new HashMap();

  static {
    // Levels without an entry, such as INFO and CONFIG, are drawn in black by getColorForLevel.
    mColorMapping.put(Level.WARNING, new Color(255, 140, 30));			// orange
    mColorMapping.put(Level.SEVERE, new Color(220, 0, 0)); 			// dark red
    mColorMapping.put(Level.FINE, new Color(100, 100, 100)); 	// gray
    mColorMapping.put(Level.FINER, new Color(100, 100, 100));	// gray
    mColorMapping.put(Level.FINEST, new Color(100, 100, 100));	// gray
    // A daemon thread, so a blocked dequeue does not keep the JVM running; it is started once,
    // when the class loads.
    mPublishingThread.setDaemon(true);
    mPublishingThread.start();
  }

  private static Color getColorForLevel(Level l) {
    Color c= (Color)mColorMapping.get(l);
    if(c==null)
      c= Color.BLACK;
    return c;
  }


  //////////////////////////////////////////////////////////////////////////////
  public LoggingConsoleHandler() {
    // readConsoleProperties already creates the console through configureLoggingConsoleFrame, so
    // the following getLoggingConsole returns that same frame.
    readConsoleProperties();
    getLoggingConsole();
    // Filter and formatter are looked up under keys made from the name of
    // de.dfki.util.logging.LoggingConsoleHandler plus ".filter" or ".formatter".
    setFilter(getFilterProperty(de.dfki.util.logging.LoggingConsoleHandler.class.getName(), null));
    setFormatter(getFormatterProperty(de.dfki.util.logging.LoggingConsoleHandler.class.getName(), DEFAULT_FORMATTER));
  }



  static Filter getFilterProperty(String name, Filter defaultValue) {
    String val = mLogManager.getProperty(name + ".filter");
    Filter f = defaultValue;
    try {
      if (val != null) {
        // The value is a class name, loaded with that class's loader and built with its
        // no-argument constructor; any failure, including a class that is not a Filter, silently
        // yields the default.
        Class clz = de.dfki.util.logging.LoggingConsoleHandler.class.getClassLoader().loadClass(val);
        f = (Filter) clz.newInstance();
      }
    } catch (Exception ex) {
    }
    return f;
  }

  static Formatter getFormatterProperty(String name,Formatter defaultValue ){
      String val=mLogManager.getProperty(name+".formatter");
      Formatter f=defaultValue;
      try {
          if (val!=null  ){
              // Same lookup as getFilterProperty; a class that cannot be loaded, built or cast
              // leaves the default formatter.
              Class clz=de.dfki.util.logging.LoggingConsoleHandler.class.getClassLoader().loadClass( val);
              f=(Formatter)clz.newInstance();
          }
      }
      catch (Exception ex){
      }
      return f;
  }


  public static void readConsoleProperties() {
    // Order matters: LogManager values become Config defaults first, then the DebugConsole and
    // LoggingConsole modules are read, so a value set in both ends up as the LoggingConsole one,
    // and only then is the frame configured.
    copyPropertiesFromLogManager();
    readConsoleProperties("DebugConsole");
    readConsoleProperties("LoggingConsole");
    configureLoggingConsoleFrame();
  }

  private static void copyPropertiesFromLogManager() {
    Config cfg= Config.cfg();
    String handlerClassName= de.dfki.util.logging.LoggingConsoleHandler.class.getName();

    // Each LogManager key, such as the handler class name plus ".Title", seeds the Config default
    // for "LoggingConsole.Title".
    cfg.fillInDefaultPropertyValue(
      Property.TITLE.inModule("LoggingConsole"),
      mLogManager.getProperty(Property.TITLE.inModule(handlerClassName).getId())
    );
    cfg.fillInDefaultPropertyValue(
      Property.HEIGHT.inModule("LoggingConsole"),
      mLogManager.getProperty(Property.HEIGHT.inModule(handlerClassName).getId())
    );
    cfg.fillInDefaultPropertyValue(
      Property.WIDTH.inModule("LoggingConsole"),
      mLogManager.getProperty(Property.WIDTH.inModule(handlerClassName).getId())
    );
    cfg.fillInDefaultPropertyValue(
      Property.TOP_LEFT_X.inModule("LoggingConsole"),
      mLogManager.getProperty(Property.TOP_LEFT_X.inModule(handlerClassName).getId())
    );
    cfg.fillInDefaultPropertyValue(
      Property.TOP_LEFT_Y.inModule("LoggingConsole"),
      mLogManager.getProperty(Property.TOP_LEFT_Y.inModule(handlerClassName).getId())
    );
    cfg.fillInDefaultPropertyValue(
      Property.ICONIFIED.inModule("LoggingConsole"),
      mLogManager.getProperty(Property.ICONIFIED.inModule(handlerClassName).getId())
    );

    try {
      // The multi-valued gather list is turned into an array by Property.valueToArray; a failure
      // here is printed, and the single-valued defaults above stay in place.
      cfg.fillInDefaultPropertyValues(
          Property.GATHER_LOGGERS.inModule("LoggingConsole"),
        Property.valueToArray(mLogManager.getProperty(Property.GATHER_LOGGERS.inModule(handlerClassName).getId()))
      );
    } catch (Exception e) {
      System.err.println("Error while reading property '" + Property.GATHER_LOGGERS.getId() + "': " + e);
    }
  }

  public static void readConsoleProperties(String moduleName) {
    String par;
    Config cfg= Config.cfg();
    try {
      // Values missing from Config leave the current field unchanged. Reading stops at the first
      // bad number: a non-numeric height, for example, is printed and skips width, iconified,
      // position and gather roots for this module.
      par = cfg.getPropertyValue(moduleName, Property.TITLE);
      if (par != null) mTitle = par;

      par = cfg.getPropertyValue(moduleName, Property.HEIGHT);
      if (par != null) mHeight = Integer.parseInt(par);

      par = cfg.getPropertyValue(moduleName, Property.WIDTH);
      if (par != null) mWidth = Integer.parseInt(par);

      // Once mIconifiedAlteredManually is set, configuration no longer changes the iconified
      // state; otherwise only "true", in any case, means iconified.
      if (!mIconifiedAlteredManually) {
        par = cfg.getPropertyValue(moduleName, Property.ICONIFIED);
        if (par != null) mIsIconified = par.equalsIgnoreCase("true");
      }

      par = cfg.getPropertyValue(moduleName, Property.TOP_LEFT_X);
      if (par != null) mXPos = Integer.parseInt(par);

      par = cfg.getPropertyValue(moduleName, Property.TOP_LEFT_Y);
      if (par != null) mYPos = Integer.parseInt(par);

      String [] pars= cfg.getPropertyValues(moduleName, Property.GATHER_LOGGERS);
      if (pars != null) {
        for (int i = 0; i < pars.length; i++) {
          String displayRoot = pars[i];
          gatherLoggers(displayRoot);
        }
      }
    } catch (Exception e) {
      e.printStackTrace(System.err);
    }
  }

  private static void configureLoggingConsoleFrame() {
    final JFrame consoleFrame= getLoggingConsole();
    consoleFrame.setTitle(mTitle);
    consoleFrame.setSize(mWidth, mHeight);
    // Title, size and location are set on the calling thread, while the extended state is queued
    // on the event thread.
    if (mIsIconified) {
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            consoleFrame.setExtendedState(LoggingConsole.ICONIFIED);
          }
        }
      );
    } else {
      SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            consoleFrame.setExtendedState(LoggingConsole.NORMAL);
          }
        }
      );
    }
    consoleFrame.setLocation(mXPos, mYPos);
    consoleFrame.validate();
  }


  public static void deactivate() {
    // Drops the reference only; the next getLoggingConsole call creates a new frame and tab
    // container.
    mLoggingConsole = null;
  }


  /**
   * Re-entrance guard used by the Config listener registered in getLoggingConsole.
   */
  private static boolean mIsUpdating;

  public static boolean isUpdating() {
    return LoggingConsoleHandler.mIsUpdating;
  }

  public static void setIsUpdating(boolean isUpdating) {
    LoggingConsoleHandler.mIsUpdating = isUpdating;
  }


  /**
   * Nothing is buffered here; entries already queued are still shown by the publishing thread.
   */
  public void close() throws SecurityException {
  }

  public void flush() {
  }



  /**
   * Starting values, kept until configuration provides others.
   */
  public static boolean mIconifiedAlteredManually= false;
  private static int mHeight= 400;
  private static int mWidth= 800;
  private static boolean mIsIconified= false;
  private static int mXPos= 0;
  private static int mYPos= 0;
  private static String mTitle= DEFAULT_TITLE;

  /**
   * Filtering and formatting run on the logging thread; only the display is deferred through the
   * queue, so publish never touches Swing itself.
   */
  public synchronized void publish(LogRecord record) {
    Filter filter= getFilter();
    if (filter != null && !filter.isLoggable(record))
      return;
    String loggerName= record.getLoggerName();
    String message= getFormatter().format(record);
    String tabName= getTabName(loggerName);
    PublishingEntry e=new PublishingEntry();
    e.tabName= tabName;
    e.logLevel= record.getLevel();
    e.message= message;
    mLogRecordQueue.enqueue(e);
  }

  protected String getTabName(String loggerName) {
    if (loggerName == null) // anonymous loggers are shown with the root logger
      loggerName= "";
    // Example: with the root "de.dfki.util" gathered, logger "de.dfki.util.async.Queue" maps to
    // "de.dfki.util", or to its display name if one is set. Matching is a plain string prefix, so
    // that root also matches "de.dfki.utility".
    Iterator i= mDisplayRoots.iterator();
    while (i.hasNext()) {
      String root = (String)i.next();
      if(loggerName.startsWith(root)) {
        loggerName = root;
        break;
      }
    }
    String displayName= getLoggerDisplayName(loggerName);
    return displayName;
  }

  protected String getLoggerDisplayName(String loggerName) {
    String displayName= (String)mLoggerDisplayNameMappings.get(loggerName);
    if(displayName==null)
      displayName= loggerName;
    return displayName;
  }

  static void displayMessage(String tabName, Level logLevel, String message) {
    // The tab is created on the first message for its name. For SEVERE and WARNING the icon is
    // forced and the position stored before printing, so the stored rectangle marks where this
    // message begins.
    TabContainer.Tab tab= mTabContainer.getTabForName(tabName);
    if(tab==null) {
      tab= mTabContainer.new Tab(tabName);
      mTabContainer.addTab(tab);
    }
    if(logLevel==Level.SEVERE) {
      tab.setIcon(LoggingConsole.ERROR_ICON, true);
      tab.storeCurrentPosition();
    }
    if(logLevel==Level.WARNING) {
      tab.setIcon(LoggingConsole.WARNING_ICON, true);
      tab.storeCurrentPosition();
    }
    // Each message ends with its own line break, and its color follows the level.
    tab.println(getColorForLevel(logLevel), message+"\n");
  }

}
