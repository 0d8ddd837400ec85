package de.dfki.util.logging.tabbedpane;

final class LoggingConsoleHandlerClosure11
	implements Runnable {

	final LoggingConsoleHandler.PublishingThread
		thread;
	private final LoggingConsoleHandler.PublishingEntry
		entry;

	LoggingConsoleHandlerClosure11(final LoggingConsoleHandler.PublishingThread thread,
							 final LoggingConsoleHandler.PublishingEntry entry) {
		 this.thread = thread;
		 this.entry = entry;
	}

	public void run() {
		LoggingConsoleHandler.displayMessage(entry.tabName, entry.logLevel, entry.message);
	}

}
