/*
 * Handles mouse clicks on a tab's text pane. A single right click opens the tab's popup menu at
 * the pointer, and a double click with any button calls resumeStoredPosition on the tab.
 */
package de.dfki.util.logging.tabbedpane;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class TextPaneMouseListener
    extends MouseAdapter {

    final de.dfki.util.logging.tabbedpane.LoggingConsoleHandler.TabContainer.Tab
        tab;

    TextPaneMouseListener(final de.dfki.util.logging.tabbedpane.
                            LoggingConsoleHandler.TabContainer.Tab tab) {
        this.tab = tab;
    }

    /**
     * Invoked when the mouse button has been clicked (pressed
     * and released) on a component.
     */
    public void mouseClicked(final MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) && e.getClickCount() == 1) {
            // The event's x and y are relative to the clicked component, which show takes as the
            // invoker, so the menu appears at the pointer.
            tab.getPopupMenuLoggingMessages().show(e.getComponent(),
                                                   e.getX(), e.getY());
        }
        if (e.getClickCount() == 2) {
            tab.resumeStoredPosition();
        }
    }
}
