package de.dfki.util.logging;

import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helpers to do logging.
 */
public class Logging {

  // Attributes *************************************************************

  /** Property (for the java runtime) that defines the class which should be
      used for the configuration.
   */
  public static final String LOGGING_CONFIG_CLASS_PROPERTY = "java.util.logging.config.class";

  /** Default Encoding of logging streams and files. */
  public static final String DEFAULT_LOGGING_STREAM_ENCODING = "UTF-8";

  /** Root Logger */
  public static final Logger BASE_LOGGER = Logger.getLogger("");

  /** Helper class that implements an OutputStream that writes everything through
      the Logger logger. */
  private static class OutputStream extends java.io.OutputStream {
    
    /** Internal buffer used to accumulate charactes until '\n'.*/
    private StringBuffer mLineBuffer = new StringBuffer();
    /** Underlying Logger. */
    private Logger mLogger;
    /** Priority level to be used. */
    private Level mLevel;
    /** Encoding to be used to decode the bytestream we write to. */
    private String mEncoding;

    /** Construct a LoggingStream.

        @param logger to write to.
        @param level of priority
     */
    public OutputStream (Logger logger, Level level)
        throws UnsupportedEncodingException
    {
      this (logger, level, Charset.defaultCharset().name());
    }
    
    /** Construct a LoggingStream.

        @param logger to write to.
        @param level of priority
        @param encoding to decode characters.

     */
    public OutputStream (Logger logger, Level level, String encoding)
      throws UnsupportedEncodingException
    {
      mLogger = logger;
      mLevel = level;
      mEncoding = encoding;
      /* fails early if the encoding is unsupported */
      new String (new byte[0], 0, 0, encoding);
    }
    
    /** Returns encoding used for encoding the current bytestream. */
    public String getEncoding() {
      return mEncoding;
    }
    
    /** Writes out the buffered line. */
    public void flush()
      throws IOException
    {
      printBuffer();
    }

    /** Invoked with a byte array. */
    public void write(byte b[], int off, int len)
      throws IOException
    {
      // Each chunk is decoded on its own, so a chunk that does not end a line stays buffered until
      // a later chunk ends it or flush() is called.
      if (len <= 0) return;
      String msg = new String (b, off, len, getEncoding());
      /* delete one trailing newline */
      boolean endsLine = (msg.length() >= 1) && (msg.charAt(msg.length()-1) == '\n');
      // Example: "abc\r\n" loses the '\n' here and the '\r' below, then "abc" is logged. A lone
      // trailing '\r' also counts as a line end.
      if (endsLine) {
        msg=msg.substring(0, msg.length()-1);
      }
      /* delete exactly-one carriage return */
      if ((msg.length() >= 1) && (msg.charAt(msg.length()-1) == '\r')) {
        msg=msg.substring(0, msg.length()-1);
        endsLine = true;
      }
      mLineBuffer.append (msg);
      if (endsLine) {
        printBuffer();
      }
    }

    /** Invoked with a single character, i. e. only parts of a possibly wider
        unicode character. */
    public void write(int i)
        throws IOException
    {
      /* accumulate any characters except carriage returns */
      if (i != 13) /*carriage return char*/ {
        mLineBuffer.append ((char)i);
      }
      /* invoke printBuffer on any newline */
      if (i == 10) {
        printBuffer();
      }
    }

    /** Helper routine that logs the buffered line to the underlying
     *  Logger instance and clears the buffer. */
    private void printBuffer()
      throws IOException
    {
      String msg = mLineBuffer.toString();
      // Empty lines are dropped without logging, so a flush with nothing buffered produces no
      // record.
      if ("".equals (msg)) {
        return;
      }
      // logp with explicit source class and method names
      mLogger.logp(mLevel, "", "streamlog", msg);
      
      mLineBuffer = new StringBuffer();
    }
  }
  
  // Operations *************************************************************

  public static void enableLoggingConsole() {
    // Root handlers see every record, so a second console handler would print each message twice.
    if (loggingConsoleHandlerIsSet()) {
      return;
    }
    BASE_LOGGER.addHandler (new LoggingConsoleHandler());
  }

  /** boolean query to detect whether the console handler is already
      active */
  public static boolean loggingConsoleHandlerIsSet() {
    Handler[] handlers = BASE_LOGGER.getHandlers();
    for (int i=0; i<handlers.length; i++) {
      Handler handler = handlers[i];
      if (handler instanceof LoggingConsoleHandler) {
        return true;
      }
    }
    return false;
  }

  public static void deactivateLoggingConsole() {
    // Removes every instance, including duplicates added directly to the root logger.
    Handler[] handlers = BASE_LOGGER.getHandlers();
    for (int i=0; i<handlers.length; i++) {
      Handler handler = handlers[i];
      if (handler instanceof LoggingConsoleHandler) {
        BASE_LOGGER.removeHandler (handler);
      }
    }
    LoggingConsoleHandler.deactivate();
  }

  /**
     Not implemented; always throws UnsupportedOperationException. */
  public static void installLogRecordListener(String host, int port) {
    throw new UnsupportedOperationException();
  }

  /** Please close the stream by calling .flush() explicitly. */
  public static PrintStream getLoggingStream(Logger log, Level level) {
    PrintStream ps = null;
    try {
      // Both the stream and the PrintStream must use the same encoding, so characters decode back
      // to what was printed.
      OutputStream os = new OutputStream(log, level, DEFAULT_LOGGING_STREAM_ENCODING);
      // Autoflush makes each println call flush(), which logs the buffered line at once.
      ps = new PrintStream (os, true /*autoflush*/, DEFAULT_LOGGING_STREAM_ENCODING);
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is supported on every Java platform, so in practice this never returns null.
      System.err.println ("Logging.getLoggingStream: " + e);
    }

    return ps;
  }

  /** Please close the stream by calling .flush() explicitly. */
  public static PrintStream getLoggingStream(Logger log, Level level, String encoding)
      throws UnsupportedEncodingException
  {
      // A null encoding falls back to UTF-8 rather than the platform default used by the
      // two-argument constructor.
      if (encoding == null) {
        encoding = DEFAULT_LOGGING_STREAM_ENCODING;
      }

      OutputStream os = new OutputStream(log, level, encoding);
      PrintStream ps = new PrintStream (os, true /*autoflush*/,
                                        encoding);

      return ps;
  }
    
  /** Please close the stream by calling .flush() explicitly. */
  public static OutputStream getLoggingOutputStream(Logger log, Level level, String encoding)
      throws UnsupportedEncodingException
  {
      return new OutputStream(log, level, encoding);
  }

}
