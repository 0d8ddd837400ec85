/*
 * Handles a window state change by queuing a task on the Swing event thread that makes the logging
 * console visible again and revalidates its tabbed pane.
 */
package de.dfki.util.logging.tabbedpane;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.SwingUtilities;

final class ConsoleWindowStateListener
	implements WindowStateListener {

	public void windowStateChanged(final WindowEvent e) {
		// An event is skipped only when both flags are set; an update that does not ignore config
		// changes still goes on to redisplay the console.
		if (LoggingConsoleHandler.isUpdating() && LoggingConsoleHandler.doesIgnoreConfigChanges()) {
			return;
		}
		if (!LoggingConsoleHandler.isUpdating()) {
			LoggingConsoleHandler.ignoreConfigChanges(true);
		}
		try {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					LoggingConsoleHandler.mLoggingConsole.setVisible(true);
					LoggingConsoleHandler.mLoggingConsole.getTabbedPane().revalidate();
				}
			});
		} catch (final Exception ex) {
			ex.printStackTrace(System.err);
		}
	}

}
