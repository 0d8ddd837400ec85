/*
 * Tests Config: settings from an XML file and from system properties, values taking priority over
 * defaults, fill-ins that keep an existing default, splitting of multi-valued entries, change
 * notifications and failing readers. Some tests write to the shared Config.cfg(), whose state
 * stays for later tests in the same JVM. The others use mConfig, which is new for each test
 * instance.
 */
package de.dfki.util.config;

import static org.junit.Assert.*;

import de.dfki.util.examples.config.Configured;
import de.dfki.util.logging.jlist.LoggingConsoleHandler;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class ConfigTest {

  private Config mConfig = new Config();
  /**
   * Lookups with a module use the key module + "." + id, so with module "M" this reads "M.Colors".
   */
  private Config.Property mColors = new Config.Property( "Colors", "several colours", true );

  @Test
  public void xmlFileReachesModuleProperties() throws Exception {
    // Written into the shared configuration as values, not defaults.
    Config.cfg().addSettings( new XMLConfigReader( "cfg/config.xml" ) );
    assertEquals( "Logging Console (cfg/config.xml)",
                  Config.cfg().getPropertyValue( "LoggingConsole", LoggingConsoleHandler.Property.TITLE ) );
    assertArrayEquals( new String[] { "my", "another" },
                       Config.cfg().getPropertyValues( "LoggingConsole", LoggingConsoleHandler.Property.GATHER_LOGGERS ) );
  }

  @Test
  public void systemPropertiesReachConfiguration() throws Exception {
    System.setProperty( "ConfigTest.Title", "from the command line" );
    // After this call the shared configuration is expected to hold the system property set above,
    // as the assertion checks.
    Configured.main( new String[0] );
    assertEquals( "from the command line",
                  Config.cfg().getPropertyValue( "ConfigTest", new Config.Property( "Title", "" ) ) );
  }

  @Test
  public void valueComesBeforeDefault() throws Exception {
    Config.Property p = new Config.Property( "Module.Size", "" );
    // With no value and no default the result is null.
    assertNull( mConfig.getPropertyValue( p ) );
    mConfig.setDefaultPropertyValue( p, "1" );
    // "Module" + "." + "Size" is the same key as "Module.Size", so the module form finds the
    // default that was just set.
    assertEquals( "1", mConfig.getPropertyValue( "Module", new Config.Property( "Size", "" ) ) );
    mConfig.setPropertyValue( p, "2" );
    assertEquals( "2", mConfig.getPropertyValue( p ) );
  }

  @Test
  public void fillInKeepsAnExistingDefault() throws Exception {
    Config.Property p = new Config.Property( "Size", "" );
    // A null value is ignored, so no default is set.
    mConfig.fillInDefaultPropertyValue( p, null );
    assertNull( mConfig.getPropertyValue( p ) );
    mConfig.fillInDefaultPropertyValue( p, "1" );
    // Ignored because the default "1" is already set.
    mConfig.fillInDefaultPropertyValue( p, "2" );
    Config.Property colors = new Config.Property( "M.Colors", "", true );
    // Joined with "|" to "red|blue". The call with "green" below is ignored because a default
    // already exists.
    mConfig.fillInDefaultPropertyValues( colors, new String[] { "red", "blue" } );
    mConfig.fillInDefaultPropertyValues( colors, new String[] { "green" } );
    assertEquals( "1", mConfig.getPropertyValue( p ) );
    assertArrayEquals( new String[] { "red", "blue" }, mConfig.getPropertyValues( "M", mColors ) );
  }

  @Test
  public void severalValuesAreNoSingleValue() throws Exception {
    // Stored through a single-valued property, but read through the multi-valued mColors, which
    // splits "red|blue" and refuses to return it as one value.
    mConfig.setPropertyValue( new Config.Property( "M.Colors", "" ), "red|blue" );
    assertArrayEquals( new String[] { "red", "blue" }, mConfig.getPropertyValues( "M", mColors ) );
    // There is no "N.Colors" entry, so the result is null, not an empty array.
    assertNull( mConfig.getPropertyValues( "N", mColors ) );
    try {
      mConfig.getPropertyValue( "M", mColors );
      fail( "several values given as one" );
    } catch ( Config.Exception e ) {
    }
    mConfig.setPropertyValue( new Config.Property( "M.Colors", "" ), "red" );
    assertEquals( "red", mConfig.getPropertyValue( "M", mColors ) );
  }

  @Test
  public void listenersAreToldOfChanges() throws Exception {
    final int[] changes = { 0 };
    mConfig.addChangeListener( new Config.ChangeListener() {
      public void hasChanged() { ++changes[ 0 ]; }
    } );
    mConfig.setPropertyValue( mColors, "red" );
    mConfig.addDefaultSettings( new SystemPropertyReader() );
    // One notification for the single put and one for putAll, however many system properties it
    // copies.
    assertEquals( 2, changes[ 0 ] );
    assertEquals( System.getProperty( "java.version" ),
                  mConfig.getPropertyValue( new Config.Property( "java.version", "" ) ) );
  }

  @Test
  public void missingOrBrokenFileFails() throws Exception {
    File broken = File.createTempFile( "broken", ".xml" );
    FileWriter w = new FileWriter( broken );
    w.write( "<config><open></config>" );
    w.close();
    // Both a malformed file and a missing file must end in Config.Exception.
    String[] files = { broken.getAbsolutePath(), "cfg/no-such-file.xml" };
    for ( int i = 0; i < files.length; ++i ) {
      try {
        mConfig.addSettings( new XMLConfigReader( files[ i ] ) );
        fail( files[ i ] );
      } catch ( Config.Exception e ) {
      }
    }
  }
}
