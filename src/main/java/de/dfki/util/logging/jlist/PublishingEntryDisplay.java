package de.dfki.util.logging.jlist;

import de.dfki.util.logging.jlist.LoggingConsoleHandler.PublishingEntry;

/**
 * Displays a published logging entry; run on Swing's event dispatching thread.
 * 
 * @invisible
 */
final class PublishingEntryDisplay implements Runnable
{
	private final PublishingEntry entry;
	
	
	PublishingEntryDisplay( PublishingEntry entry )
	{
		this.entry = entry;
	}
	
	
	/**
	 * Hands the entry's fields to the handler, which finds or creates the tab.
	 */
	public void run()
	{
		LoggingConsoleHandler.displayMessage( entry.tabName, entry.logLevel, entry.message );
	}
	
}
