/*
 * Builds the console frame, 300 by 200 and titled "Logging Console", whose content panel holds a
 * tabbed pane in the center of a border layout with the tabs placed on the left. The panel and the
 * tabbed pane are created on the first getter call and reused after that, so repeated calls return
 * the same instances and the pane is added to the panel only once.
 */
package de.dfki.util.logging.tabbedpane;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class LoggingConsole extends JFrame {

    public static ImageIcon ERROR_ICON;

    public static ImageIcon WARNING_ICON;

    private JPanel contentPaneLoggingConsole = null;

    private JTabbedPane tabbedPane = null;

    JTabbedPane getTabbedPane() {
        if (tabbedPane == null) {
            tabbedPane = new JTabbedPane();
            tabbedPane.setTabPlacement(SwingConstants.LEFT);
        }
        return tabbedPane;
    }

    static {
        // Both icons load once, when the class loads, from resources resolved relative to this
        // class's package.
        ERROR_ICON = new ImageIcon(LoggingConsole.class.getResource(
                "error.gif"));
        WARNING_ICON = new ImageIcon(LoggingConsole.class.getResource(
                "warning.gif"));
    }

    public LoggingConsole() {
        super();
        initialize();
    }


    private void initialize() {
        this.setSize(300, 200);
        this.setContentPane(getContentPaneLoggingConsole());
        this.setTitle("Logging Console");
    }

    JPanel getContentPaneLoggingConsole() {
        if (contentPaneLoggingConsole == null) {
            BorderLayout gridLayoutConsole = new BorderLayout();
            contentPaneLoggingConsole = new JPanel();
            contentPaneLoggingConsole.setLayout(gridLayoutConsole);
            // This 800 by 600 preferred size only guides layout, and the frame keeps the 300 by
            // 200 size that initialize sets unless something packs it.
            contentPaneLoggingConsole.setPreferredSize(new Dimension(800, 600));
            contentPaneLoggingConsole.add(getTabbedPane(), BorderLayout.CENTER);
        }
        return contentPaneLoggingConsole;
    }
}
