/*
 * Handles clicks on the tab headers of a tab container. A single right click with shift held
 * removes the clicked tab, and a double click with any button calls resumeStoredPosition on it. A
 * single left click repaints the visible part of the tab's text pane at once. Each branch looks up
 * the tab by the clicked title and returns early if no tab matches.
 */
package de.dfki.util.logging.tabbedpane;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class TabbedPaneMouseListener
    extends LoggingConsoleHandler.TabContainer.TabMouseListener {

    final LoggingConsoleHandler.TabContainer container;

    TabbedPaneMouseListener(final LoggingConsoleHandler.TabContainer container) {
        // TabMouseListener is an inner class of TabContainer
        container.super();
        this.container = container;
    }

    /**
     * Invoked when the mouse button has been clicked (pressed
     * and released) on a component.
     */
    public void mouseClicked(final MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e) && e.isShiftDown() &&
            (e.getClickCount() == 1)) {
            String tabName = getClickedTabTitle(e);
            LoggingConsoleHandler.TabContainer.Tab t = container.getTabForName(tabName);
            if (t == null) {
                return;
            }
            t.removeTab();
        }
        // Not tied to any button, so a left or a right double click both land here; the first
        // click of a double click arrives as its own event with a count of one.
        if (e.getClickCount() == 2) {
            LoggingConsoleHandler.TabContainer.Tab t = container.getTabForName(getClickedTabTitle(e));
            if (t == null) {
                return;
            }
            t.resumeStoredPosition();
        }
        if (SwingUtilities.isLeftMouseButton(e) &&
            (e.getClickCount() == 1)) {
            LoggingConsoleHandler.TabContainer.Tab t = container.getTabForName(getClickedTabTitle(e));
            if (t == null) {
                return;
            }
            // paintImmediately draws the visible rectangle right away instead of waiting for a
            // queued repaint.
            t.getTextPane().paintImmediately(t.getTextPane().getVisibleRect());
        }
    }
}
