package de.dfki.util.logging.tabbedpane;

final class PublishingEntryDisplay
	implements Runnable {

	final LoggingConsoleHandler.PublishingThread
		thread;
	private final LoggingConsoleHandler.PublishingEntry
		entry;

	PublishingEntryDisplay(final LoggingConsoleHandler.PublishingThread thread,
							 final LoggingConsoleHandler.PublishingEntry entry) {
		 this.thread = thread;
		 this.entry = entry;
	}

	public void run() {
		LoggingConsoleHandler.displayMessage(entry.tabName, entry.logLevel, entry.message);
	}

}
