/*
 * Removes all tabs of the container when fired, queueing removeAllTabs on the Swing event dispatch
 * thread; unlike the clear action it reads no selection.
 */
package de.dfki.util.logging.jlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import de.dfki.util.logging.jlist.LoggingConsoleHandler.TabContainer;

/**
 * Removes all logging tabs later on the event dispatch thread.
 * 
 * @invisible
 */
final class TabListDismissAllAction implements ActionListener
{
	final TabContainer tabContainer;
	
	
	TabListDismissAllAction( TabContainer tabContainer )
	{
		this.tabContainer = tabContainer;
	}
	
	
	public void actionPerformed( ActionEvent evt )
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				tabContainer.removeAllTabs();
			}
		} );
	}
	
}
