package de.dfki.util.logging.jlist;

import java.awt.BorderLayout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import de.dfki.util.logging.jlist.LoggingConsoleHandler.TabContainer;

/**
 * Switches the display of the selected logging tab's message screen to the main holding
 * screen via the current thread.
 * 
 * @invisible
 */
final class TabListSelectionListener implements ListSelectionListener
{
	final TabContainer tabContainer;
	
	
	TabListSelectionListener( TabContainer tabContainer )
	{
		this.tabContainer = tabContainer;
	}
	
	
	public void valueChanged( ListSelectionEvent evt )
	{
		// Waits for the last event of an ongoing change, so the display is swapped once.
		if( evt.getValueIsAdjusting() ) return;
		
		TabContainer.Tab selectedTab = (TabContainer.Tab) this.tabContainer.getTabList().getSelectedValue();
		// No selection, for example after the selected tab was removed, leaves an empty message
		// screen.
		if( selectedTab == null )
		{
			this.tabContainer.clearMessageScreen();
			return;
		}
		
		// Install the text pane for the respective log tab
		LoggingConsole loggingConsole = this.tabContainer.getLoggingConsole();
		// The panel holds one scroll pane at a time, so the previous one goes first.
		loggingConsole.getPanelLoggingDisplay().removeAll();
		loggingConsole.getPanelLoggingDisplay().add( selectedTab.getScrollPaneLoggingMessages(), BorderLayout.CENTER );
		// Needed after changing the children, or the new pane is not laid out.
		loggingConsole.getPanelLoggingDisplay().revalidate();
		
		// Revalidate the display of the text pane content
		selectedTab.getTextPane().paintImmediately( selectedTab.getTextPane().getVisibleRect() );
	}
	
}
