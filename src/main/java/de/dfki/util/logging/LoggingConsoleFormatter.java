/*
 * Formats a log record as one line: the localized level in brackets, then the source class and
 * method, a colon and the formatted message. When the record carries an exception, its stack trace
 * is appended after " >> ".
 */
package de.dfki.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Formatter for LoggingConsoleHandler. */
public class LoggingConsoleFormatter extends Formatter {

  public String format(final LogRecord record) {
    StringBuffer sb = new StringBuffer();

    String message = formatMessage (record);

    sb.append("[").append (record.getLevel().getLocalizedName()).append ("] ");
    
    String sourceClassName = record.getSourceClassName();
    String sourceMethodName = record.getSourceMethodName();
    
    // The class is left out when it equals the logger name: for logger and class a.B with method
    // run, the output is "[INFO] run(): hi".
    if (sourceClassName != null && !sourceClassName.equals(record.getLoggerName())) {
      sb.append (record.getSourceClassName());
      if (sourceMethodName != null) {
        sb.append (".");
      }
    }
    if (sourceMethodName != null) {
      sb.append (sourceMethodName).append ("()");
    }
    sb.append (": ").append (message);

    //tack on the stack trace if an exception occurred
    if(record.getThrown() != null ) {
      // Failures while rendering the trace are ignored, and the line is returned without it.
      try {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        record.getThrown().printStackTrace(pw);
        pw.close();
        sb.append(" >> ").append(sw.toString());
      } catch(Exception ex) {
      }
    }
    
    return sb.toString();
  }
  
}
