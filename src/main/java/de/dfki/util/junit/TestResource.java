package de.dfki.util.junit;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Helper class for refering to test resources:
 * - convert relative names to absolute URLs
 * - account for different installation paths 
 *   between usual project sources (/src/test/[ST.java]
 *   and MavenBuild (/target/classes/[ST.class])
 */
public class TestResource {

  // Attributes *************************************************************

  /** Subdirectory within project where test (aka non-source) resources 
   *  are located. */
  final static String TEST_DIRECTORY = "test";
  
  // Operations *************************************************************

  public URL getResourceURL() {
    // This is the directory URL of this class's package, ending in a slash, so getAsURL can append
    // a relative path.
    return this.getClass().getResource( ".");
  }

  /**
   * Resolves a path relative to the test tree into a URL. If the location
   * of this class contains "classes", that part is replaced by the test
   * directory. Returns null if the resulting URL is malformed.
   *
   * @param path relative path within test tree.
   */
  public URL getAsURL(String path) {
    String pathToTest = getResourceURL().toString();
    // Only the first "classes" is replaced, e.g. ".../target/classes/de/dfki/util/junit/" becomes
    // ".../target/test/de/dfki/util/junit/" before path is appended.
    int index = pathToTest.indexOf( "classes");
    if (index != -1) {
      pathToTest = pathToTest.substring( 0, index) + TEST_DIRECTORY + pathToTest.substring( index + "classes".length());
    }
    pathToTest += path;
    URL url = null;
    try {
      url = new URL( pathToTest);
    } catch (MalformedURLException e) {
      e.printStackTrace ();
    }
    return url;
  }

  public String get( String path) {
    URL url = getAsURL( path);
    return url.getPath();
  }

}
