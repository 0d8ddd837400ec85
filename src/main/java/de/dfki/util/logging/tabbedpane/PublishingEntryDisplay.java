/*
 * Wraps one publishing entry as a Runnable that passes its tab name, log level and message to the
 * handler's displayMessage.
 */
package de.dfki.util.logging.tabbedpane;

final class PublishingEntryDisplay
	implements Runnable {

	private final LoggingConsoleHandler.PublishingEntry
		entry;

	PublishingEntryDisplay(final LoggingConsoleHandler.PublishingEntry entry) {
		 this.entry = entry;
	}

	public void run() {
		LoggingConsoleHandler.displayMessage(entry.tabName, entry.logLevel, entry.message);
	}

}
