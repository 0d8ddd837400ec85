package de.dfki.util.logging.jlist;

import de.dfki.util.logging.jlist.LoggingConsoleHandler.PublishingEntry;
import de.dfki.util.logging.jlist.LoggingConsoleHandler.PublishingThread;

/**
 * Displays a published logging entry; run on Swing's event dispatching thread.
 * 
 * @invisible
 */
final class PublishingEntryDisplay implements Runnable
{
	final PublishingThread publishingThread;
	private final PublishingEntry entry;
	
	
	PublishingEntryDisplay( PublishingThread publishingThread, PublishingEntry entry )
	{
		this.publishingThread = publishingThread;
		this.entry = entry;
	}
	
	
	public void run()
	{
		LoggingConsoleHandler.displayMessage( entry.tabName, entry.logLevel, entry.message );
	}
	
}
