/*
 * Holds the widgets for one log message view: a text pane inside a scroll pane, and a popup menu
 * with clear, dismiss, insert separator and dismiss all items. Each getter creates its component
 * on the first call and returns that same instance afterwards. Creating the scroll pane also
 * creates the text pane, and creating the popup also creates all four items. The items get only
 * their labels here and no listeners, so any code that wants them to act must register its own.
 */
package de.dfki.util.logging.tabbedpane;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class LoggingMessageContainer {

    private JScrollPane scrollPaneLoggingMessages = null;

    private JTextPane textPaneLoggingMessages = null;

    private JPopupMenu popupMenuLoggingMessages = null;

    private JMenuItem menuItemClear = null;

    private JMenuItem menuItemDismiss = null;

    private JMenuItem menuItemInsertSeparator = null;

    private JMenuItem menuItemDismissAll = null;

    /**
     * Calling this first also creates the text pane through its getter, so the scroll pane always
     * shows the same text pane instance that the getter returns.
     */
    JScrollPane getScrollPaneLoggingMessages() {
        if (scrollPaneLoggingMessages == null) {
            scrollPaneLoggingMessages = new JScrollPane();
            scrollPaneLoggingMessages.setViewportView(
                    getTextPaneLoggingMessages());
            // Unit and block increments are both 10, so arrow clicks and clicks on the track
            // scroll by the same small step.
            scrollPaneLoggingMessages.getVerticalScrollBar().setUnitIncrement(10);
            scrollPaneLoggingMessages.getVerticalScrollBar().setBlockIncrement(10);
        }
        return scrollPaneLoggingMessages;
    }

    protected JTextPane getTextPaneLoggingMessages() {
        if (textPaneLoggingMessages == null) {
            textPaneLoggingMessages = new JTextPane();
        }
        return textPaneLoggingMessages;
    }

    protected JPopupMenu getPopupMenuLoggingMessages() {
        if (popupMenuLoggingMessages == null) {
            popupMenuLoggingMessages = new JPopupMenu();
            // The order of these adds sets the menu order from top to bottom: clear, dismiss,
            // insert separator, dismiss all.
            popupMenuLoggingMessages.add(getMenuItemClear());
            popupMenuLoggingMessages.add(getMenuItemDismiss());
            popupMenuLoggingMessages.add(getMenuItemInsertSeparator());
            popupMenuLoggingMessages.add(getMenuItemDismissAll());
        }
        return popupMenuLoggingMessages;
    }

    private void initialize() {
    }


    protected JMenuItem getMenuItemClear() {
        if (menuItemClear == null) {
            menuItemClear = new JMenuItem();
            menuItemClear.setText("clear");
        }
        return menuItemClear;
    }

    protected JMenuItem getMenuItemDismiss() {
        if (menuItemDismiss == null) {
            menuItemDismiss = new JMenuItem();
            menuItemDismiss.setText("dismiss");
        }
        return menuItemDismiss;
    }

    protected JMenuItem getMenuItemInsertSeparator() {
        if (menuItemInsertSeparator == null) {
            menuItemInsertSeparator = new JMenuItem();
            menuItemInsertSeparator.setText("insert separator");
        }
        return menuItemInsertSeparator;
    }

    protected JMenuItem getMenuItemDismissAll() {
        if (menuItemDismissAll == null) {
            menuItemDismissAll = new JMenuItem();
            menuItemDismissAll.setText("dismiss all");
        }
        return menuItemDismissAll;
    }

}
