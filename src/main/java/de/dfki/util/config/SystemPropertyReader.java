package de.dfki.util.config;

import java.util.Map;
import java.util.TreeMap;

/**
 * Delivers the system properties of the JVM as settings, so that
 * e.g. <code>-DLoggingConsole.Title=...</code> reaches the configuration.
 */
public class SystemPropertyReader
//===============================
implements Config.Reader
{
  public Map
  read()
  //----
  {
    return new TreeMap( System.getProperties() );
  }
}
