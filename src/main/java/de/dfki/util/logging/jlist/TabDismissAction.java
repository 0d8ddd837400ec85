/*
 * Action tied to one tab captured at construction; each trigger defers that tab's removeTab call
 * to the Swing event dispatch thread through invokeLater.
 */
package de.dfki.util.logging.jlist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import de.dfki.util.logging.jlist.LoggingConsoleHandler.TabContainer.Tab;

final class TabDismissAction implements ActionListener
{
	final Tab tab;
	
	TabDismissAction( Tab tab )
	{
		this.tab = tab;
	}
	
	
	public void actionPerformed( ActionEvent evt )
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				tab.removeTab();
			}
		} );
	}
	
}
