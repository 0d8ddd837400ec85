/*
 * Builds a Swing window whose split pane shows a scrollable LoggingTabList on the left and an
 * initially empty panel on the right, which callers get through getPanelLoggingDisplay and fill.
 * Each component is created on the first call to its getter and cached in a field, so later calls
 * return the same instance. The constructor's call to initialize builds the whole tree through
 * this chain of getters.
 */
package de.dfki.util.logging.jlist;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class LoggingConsole
    extends JFrame
{

    /**
     * Shared by all consoles and assigned in the static block when the class loads, so they exist
     * before any console is constructed.
     */
    public static final ImageIcon ERROR_ICON;
    public static final ImageIcon WARNING_ICON;
    public static final ImageIcon NORMAL_ICON;

    private JPanel contentPaneLoggingConsole = null;  //  @jve:decl-index=0:visual-constraint="51,23"
    private JSplitPane splitPaneLoggingConsole = null;
    private JScrollPane scrollPanelTabList = null;
    private JPanel panelLoggingDisplay = null;
    private LoggingTabList listLoggingTabs = null;

    public LoggingConsole() 
    {        
        initialize();
    }

    private void initialize() 
    {
        // The frame opens at 487 by 341, because the content pane's preferred 800 by 600 only
        // matters if pack is called.
        this.setSize(487, 341);
        // Requesting the content pane builds the split pane, scroll pane, tab list and display
        // panel in one cascade.
        this.setContentPane(this.getContentPaneLoggingConsole());
        this.setTitle("Logging Console");
    }

    JPanel getContentPaneLoggingConsole() 
    {
        if (contentPaneLoggingConsole == null) 
        {
            BorderLayout borderLayout = new BorderLayout();
            contentPaneLoggingConsole = new JPanel();
            contentPaneLoggingConsole.setLayout(borderLayout);
            contentPaneLoggingConsole.setPreferredSize(new Dimension(800, 600));
            contentPaneLoggingConsole.add(getSplitPaneLoggingConsole(), BorderLayout.CENTER);
        }
        return contentPaneLoggingConsole;
    }

    private JSplitPane getSplitPaneLoggingConsole()
    {
        if (splitPaneLoggingConsole == null) 
        {
            splitPaneLoggingConsole = new JSplitPane();
            // Places the divider 300 pixels in, giving the tab list 300 of the 487 pixel width at
            // first.
            splitPaneLoggingConsole.setDividerLocation(300);
            splitPaneLoggingConsole.setLeftComponent(getScrollPanelTabList());
            splitPaneLoggingConsole.setRightComponent(getPanelLoggingDisplay());
        }
        return splitPaneLoggingConsole;
    }

    private JScrollPane getScrollPanelTabList() 
    {
        if (scrollPanelTabList == null) 
        {
            scrollPanelTabList = new JScrollPane();
            scrollPanelTabList.setViewportView(getListLoggingTabs());
        }
        return scrollPanelTabList;
    }
    public JPanel getPanelLoggingDisplay() 
    {
        if (panelLoggingDisplay == null) 
        {
            panelLoggingDisplay = new JPanel();
            // With BorderLayout, a component added at the center fills the whole right side.
            panelLoggingDisplay.setLayout(new BorderLayout());
        }
        return panelLoggingDisplay;
    }

    LoggingTabList getListLoggingTabs()
    {
        if (listLoggingTabs == null) 
        {
            listLoggingTabs = new LoggingTabList();
        }
        return listLoggingTabs;
    }

    // Icons are loaded as resources relative to this class
    static 
    {
        // The names are resolved relative to this class's package on the classpath.
        ERROR_ICON = new ImageIcon(LoggingConsole.class.getResource("fatalerror_obj.gif"));
        WARNING_ICON = new ImageIcon(LoggingConsole.class.getResource("warning_obj.gif"));
        NORMAL_ICON = new ImageIcon(LoggingConsole.class.getResource("macrodef_obj.gif"));
    }

}
