/*
 * Exposes the jlist LoggingConsoleHandler in this package and forwards getLoggingConsole to the
 * base class.
 */
package de.dfki.util.logging;

import javax.swing.JFrame;

public class LoggingConsoleHandler extends de.dfki.util.logging.jlist.LoggingConsoleHandler {
  public static JFrame getLoggingConsole() {
    return de.dfki.util.logging.jlist.LoggingConsoleHandler.getLoggingConsole();
  }
}
