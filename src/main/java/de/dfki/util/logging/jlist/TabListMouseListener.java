package de.dfki.util.logging.jlist;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import de.dfki.util.logging.jlist.LoggingConsoleHandler.TabContainer;
import de.dfki.util.logging.jlist.LoggingConsoleHandler.TabContainer.Tab;

/**
 * Handles mouse button interaction to the personalized JList.
 * 
 * @invisible
 */
final class TabListMouseListener extends MouseAdapter
{
	final TabContainer tabContainer;
	
	
	TabListMouseListener( TabContainer tabContainer )
	{
		this.tabContainer = tabContainer;
	}
	
	
	public void mouseClicked( MouseEvent evt )
	{
		// JList.locationToIndex returns the nearest cell, so -1 comes only from an empty list.
		int clickedIndex = tabContainer.getTabList().locationToIndex( evt.getPoint() );
		
		// Click occurred in empty list space
		if( clickedIndex < 0 ) return;
		
		Tab tab = (Tab) tabContainer.getTabListModel().get( clickedIndex );
		
		// Act on right mouse button single click without <shift>
		if( SwingUtilities.isRightMouseButton( evt ) && !evt.isShiftDown() && evt.getClickCount() == 1 )
		{
			// Selects the tab before showing the popup, so popup actions working on the selection
			// hit this tab.
			tabContainer.setSelectedTab( tab );
			tabContainer.getTabList().getPopupMenuTabList().show( evt.getComponent(), evt.getX(), evt.getY() );
			
			// Act on right mouse button single click with <shift>
		}
		else if( SwingUtilities.isRightMouseButton( evt ) && evt.isShiftDown() && evt.getClickCount() == 1 )
		{
			// Shift with right click removes the tab at once, without a popup.
			tab.removeTab();
			
			// Act on mouse button double click
		}
		else if( evt.getClickCount() == 2 )
		{
			// A double click with any button scrolls to the oldest stored position.
			tab.resumeStoredPosition();
		}
	}
	
}
