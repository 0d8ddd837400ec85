/*
 * Clears whichever tab is selected in the container's list when the action fires, deferring the
 * clear to the Swing event dispatch thread.
 */
package de.dfki.util.logging.jlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import de.dfki.util.logging.jlist.LoggingConsoleHandler.TabContainer;

/**
 * Clears the selected logging tab later on the event dispatch thread.
 * 
 * @invisible
 */
final class TabListClearAction implements ActionListener
{
	final TabContainer tabContainer;
	
	
	TabListClearAction( TabContainer tabContainer )
	{
		this.tabContainer = tabContainer;
	}
	
	
	public void actionPerformed( ActionEvent evt )
	{
		// The selected tab is captured now, so a selection change before the queued task runs
		// still clears this tab.
		final TabContainer.Tab tab = (TabContainer.Tab) tabContainer.getTabList().getSelectedValue();
		if( tab == null ) return;
		
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				tab.clearTab();
			}
		} );
	}
	
}
