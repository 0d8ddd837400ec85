/*
 * Menu action bound to one tab that calls clearTab on it. The call is queued with invokeLater, so
 * it runs on the event thread after the current event has been handled.
 */
package de.dfki.util.logging.tabbedpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class TabClearAction
    implements ActionListener {

    final LoggingConsoleHandler.TabContainer.Tab
        tab;

    TabClearAction(final LoggingConsoleHandler.TabContainer.Tab tab) {
        this.tab = tab;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(final ActionEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                tab.clearTab();
            }
        });
    }

}
