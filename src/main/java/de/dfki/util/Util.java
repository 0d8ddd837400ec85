package de.dfki.util;

import de.dfki.util.config.Config;

import java.util.logging.Logger;

/**
 * This is the utility package of the application framework
 */

public class Util
//===============
{
  /**
   * One logger for the whole module, named after this class.
   */
  private static final Logger mLog = Logger.getLogger( Util.class.getName() );

  public static Logger
  log()
  //---
  {
    return mLog;
  }

  public
  static
  class Property
  extends Config.Property
  //-------------------------------------------
  {
    protected
    Property( String path, String descr )
    //--------------------------------------------
    {
      // Keys are prefixed with the module name, so path "x" becomes "Util.x".
      super( MODULE_NAME + "." + path, descr );
    }
  }

  public static Config
  config()
  //------
  {
    return Config.cfg();
  }


  // --------------------------------------------

  /**
   * declaration of module name.
   */
  public static final String MODULE_NAME = "Util";
  
  /**
   * this class can not be instantiated
   */
  private Util()
  //------------
  {}
}
