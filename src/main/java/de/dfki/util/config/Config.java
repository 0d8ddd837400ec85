package de.dfki.util.config;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

/**
 * The configuration shared by all modules: each property has a value and a
 * default, both kept under the property's id. Values and defaults are set
 * directly or taken from readers; listeners are told of every change.
 */
public class Config
//=================
{
  /** Separates the values of a multi-valued property. */
  public static final String VALUE_SEPARATOR = "|";

  private static final Config mConfig = new Config();

  private Map mValues = new TreeMap();
  private Map mDefaultValues = new TreeMap();
  private Collection mChangeListeners = new LinkedList();

  public static class Exception extends java.lang.Exception {
    public Exception( String msg ) { super( msg ); }
  }

  /**
   * Is told after every change of the configuration.
   */
  public interface ChangeListener
  {
    void hasChanged();
  }

  /**
   * Delivers settings, a value for each property id.
   */
  public interface Reader
  {
    Map read() throws Exception;
  }

  /**
   * A configuration property, known by its id.
   */
  public static class Property
  //==========================
  {
    private String mId;
    private String mDescription;
    private boolean mIsMultiValued;

    public
    Property( String id, String description )
    //---------------------------------------
    {
      this( id, description, false );
    }

    public
    Property( String id, String description, boolean isMultiValued )
    //--------------------------------------------------------------
    {
      mId = id;
      mDescription = description;
      mIsMultiValued = isMultiValued;
    }

    public String
    getId()
    //-----
    {
      return mId;
    }

    public String
    getDescription()
    //--------------
    {
      return mDescription;
    }

    public boolean
    isMultiValued()
    //-------------
    {
      return mIsMultiValued;
    }

    /**
     * splits a value list separated by '|', e.g. "my|another"
     */
    public static String[]
    valueToArray( String value )
    //--------------------------
    {
      if ( value == null ) {
        return null;
      }
      return value.split( "\\" + VALUE_SEPARATOR );
    }
  }

  /**
   * returns the one shared configuration
   */
  public static Config
  cfg()
  //---
  {
    return mConfig;
  }

  public synchronized void
  addChangeListener( ChangeListener l )
  //-----------------------------------
  {
    mChangeListeners.add( l );
  }

  /**
   * returns the value of the property, else its default, else null
   *
   * @throws Exception if the property holds several values
   */
  public String
  getPropertyValue( Property p )
  //----------------------------
  throws Exception
  {
    return getSingleValue( p.getId(), p );
  }

  /**
   * returns the value of the property <code>module.id</code>
   */
  public String
  getPropertyValue( String module, Property p )
  //-------------------------------------------
  throws Exception
  {
    return getSingleValue( module + "." + p.getId(), p );
  }

  /**
   * returns each value of the property <code>module.id</code>, null if there
   * is none
   */
  public String[]
  getPropertyValues( String module, Property p )
  //--------------------------------------------
  {
    return Property.valueToArray( lookup( module + "." + p.getId() ) );
  }

  public void
  setPropertyValue( Property p, String value )
  //------------------------------------------
  {
    put( mValues, p.getId(), value );
  }

  public void
  setDefaultPropertyValue( Property p, String value )
  //-------------------------------------------------
  {
    put( mDefaultValues, p.getId(), value );
  }

  /**
   * sets the default only if a value is given and the property has no
   * default yet
   */
  public void
  fillInDefaultPropertyValue( Property p, String value )
  //----------------------------------------------------
  {
    if ( value == null || lookupDefault( p.getId() ) != null ) {
      return;
    }
    setDefaultPropertyValue( p, value );
  }

  public void
  fillInDefaultPropertyValues( Property p, String[] values )
  //--------------------------------------------------------
  {
    if ( values == null ) {
      return;
    }
    fillInDefaultPropertyValue( p, String.join( VALUE_SEPARATOR, values ) );
  }

  /**
   * takes the settings of the reader as values
   */
  public void
  addSettings( Reader reader )
  //--------------------------
  throws Exception
  {
    putAll( mValues, reader.read() );
  }

  /**
   * takes the settings of the reader as defaults
   */
  public void
  addDefaultSettings( Reader reader )
  //---------------------------------
  throws Exception
  {
    putAll( mDefaultValues, reader.read() );
  }

  private String
  getSingleValue( String id, Property p )
  //-------------------------------------
  throws Exception
  {
    String value = lookup( id );
    if ( p.isMultiValued() && value != null && Property.valueToArray( value ).length > 1 ) {
      throw new Exception( "Property '" + id + "' holds several values: " + value );
    }
    return value;
  }

  private synchronized String
  lookup( String id )
  //-----------------
  {
    String value = ( String ) mValues.get( id );
    if ( value == null ) {
      value = lookupDefault( id );
    }
    return value;
  }

  private synchronized String
  lookupDefault( String id )
  //------------------------
  {
    return ( String ) mDefaultValues.get( id );
  }

  private void
  put( Map map, String id, String value )
  //-------------------------------------
  {
    synchronized ( this ) {
      map.put( id, value );
    }
    notifyChangeListeners();
  }

  private void
  putAll( Map map, Map settings )
  //-----------------------------
  {
    synchronized ( this ) {
      map.putAll( settings );
    }
    notifyChangeListeners();
  }

  private void
  notifyChangeListeners()
  //---------------------
  {
    Object[] listeners;
    synchronized ( this ) {
      listeners = mChangeListeners.toArray();
    }
    for ( int i = 0; i < listeners.length; ++i ) {
      ( ( ChangeListener ) listeners[ i ] ).hasChanged();
    }
  }
}
