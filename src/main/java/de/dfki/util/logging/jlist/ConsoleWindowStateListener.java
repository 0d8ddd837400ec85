/*
 * Reacts to console window state changes by queueing a task on the Swing event dispatch thread
 * that shows the logging console window and revalidates its tab list and display panel.
 */
package de.dfki.util.logging.jlist;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.SwingUtilities;

/**
 * Listens for console window state change events.
 * 
 * @invisible
 */
final class ConsoleWindowStateListener implements WindowStateListener
{
	
	public void windowStateChanged( WindowEvent evt )
	{
		// Goes ahead unless an update is in progress while config changes are being ignored.
		if( !LoggingConsoleHandler.isUpdating() || !LoggingConsoleHandler.doesIgnoreConfigChanges() )
		{
			// Outside an update, config-change ignoring is turned on before the task is queued.
			if( !LoggingConsoleHandler.isUpdating() ) LoggingConsoleHandler.ignoreConfigChanges( true );
			try
			{
				SwingUtilities.invokeLater( new Runnable()
				{
					public void run()
					{
						LoggingConsoleHandler.mLoggingConsole.setVisible( true );
						LoggingConsoleHandler.mLoggingConsole.getListLoggingTabs().revalidate();
						LoggingConsoleHandler.mLoggingConsole.getPanelLoggingDisplay().revalidate();
					}
				} );
			}
			catch( Exception e )
			{
				e.printStackTrace( System.err );
			}
		}
	}
	
}
