package de.dfki.util.application;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The class Option represents generic command line options
 *
 *
 */
public class Option
//=================
implements Cloneable
{
  /**
   * Readable aliases for the boolean constructor arguments isUnique, needsValue and necessary.
   */
  public static final boolean UNIQUE = true;
  public static final boolean MULTIPLE = false;

  public static final boolean NEEDS_VALUE = true;
  public static final boolean WITHOUT_VALUE = false;

  public static final boolean NECESSARY = true;
  public static final boolean NOT_NECESSARY = false;

  public static final String STARTER = "-";
  
  private String mName;
  private int mCode;
  private boolean mNeedsValue;
  private boolean mIsUnique;
  private boolean mIsNecessary;
  private String mValue;
  private LinkedList mValues;
  private String mDefaultValue;
  private String mDescription;

  /**
   * Constructs a new Option object
   */
  public
  Option( String name, int code,
          boolean needsValue, boolean isUnique, boolean necessary,
          String defaultValue )
  //-----------------------------------------------------------------
  {
    this( name, code, needsValue, isUnique, necessary, defaultValue, "" );
  }

  public
  Option( String name, int code,
          boolean needsValue, boolean isUnique, boolean necessary,
          String defaultValue, String description )
  //------------------------------------------------------------
  {
    // Names are stored with the leading "-", so "foo" and "-foo" register identically.
    // OptionReader matches arguments against this form. A null name throws NullPointerException.
    if ( !name.startsWith( STARTER ) ) {
      name = STARTER + name;
    }
    mName = name;
    mCode = code;
    mNeedsValue = needsValue;
    mIsUnique = isUnique;
    mIsNecessary = necessary;
    mValue = null;
    mValues = new LinkedList();
    mDefaultValue = defaultValue;
    mDescription = description;
  }

  /**
   * copy constructor
   *
   *
   * @param other the option to be cloned
   *
   */
  public
  Option( Option other )
  //--------------------
  {
    mName = other.mName;
    mCode = other.mCode;
    mNeedsValue = other.mNeedsValue;
    mIsUnique = other.mIsUnique;
    mIsNecessary = other.mIsNecessary;
    mDefaultValue = other.mDefaultValue;
    mDescription = other.mDescription;
    mValue = other.mValue;
    // The value list is copied, so values added to the copy do not appear in other; the strings
    // themselves are shared.
    mValues = ( LinkedList ) other.mValues.clone();
  }


  /**
   *
   * this method only returns a shallow clone (this is safe since strings
   * are immutable and collections should be accessed by getValues())
   */
  public Object
  clone()
  //-----
  {
    return new Option( this );
  }

  /**
   * returns the option's name
   *
   */
  public String
  getName()
  //-------
  {
    return mName;
  }

  /**
   * every option must have a code (a unique int value)
   * see OptionReader
   */
  public int
  getCode()
  //------
  {
    return mCode;
  }

  /**
   * returns true if the option is set only once
   *
   */
  public boolean
  isUnique()
  //--------
  {
    return mIsUnique;
  }

  /**
   * returns true if the option needs a value
   * e.g. -foo 4711 needs a value ('4711').
   */
  public boolean
  needsValue()
  //----------
  {
    return mNeedsValue;
  }

  /**
   * sets the value of the option
   * <br>Precondition: none
   * <br>Postcondition: value is set
   */
  public void
  setValue( String value )
  {
    // A unique option keeps only the latest value. A multiple option also records each value in
    // order, while mValue holds the last one.
    mValue = value;
    if ( !mIsUnique ) {
      mValues.add( value );
    }
  }

  /**
   * returns the value of the arguments if set.
   * If the value is not set the default value will be returned.
   * <br>Precondition: none
   * <br>Postcondition: value is returned.
   */
  public String
  getValue()
  //--------
  {
    if ( mValue == null ) {
      return mDefaultValue;
    } else {
      return mValue;
    }
  }

  /**
   * returns all values for a multiple option.
   * If the option has not been set, a list containing the default value
   * will be returned. If no default value is set an empty list will be
   * returned.
   */
  public Collection
  getValues()
  //---------
  {
    // Unique options never fill mValues, so they get a one-element list with their value or
    // default. For a multiple option, any recorded values replace the default entirely.
    LinkedList list = mValues;
    String value = getValue();

    if ( list.isEmpty() ) {
      if ( value == null ) {
        return list;
        // empty list is legal if no default value exists
      }

      list = new LinkedList();
      list.add( value );
    }
    return list;
  }

  /**
   * returns true if the option has been set or a defualt value has been assigned.
   *
   */
  public boolean
  valueIsSet()
  //----------
  {
    // A default value counts as set, so a necessary option with a default is always satisfied.
    if ( mIsUnique ) {
      if ( getValue() != null ) {
        return true;
      }
    } else {
      if ( getValues().size() != 0 ) {
        return true;
      }
    }
    return false;
  }

  /**
   * returns true, if the option is necessary
   *
   */
  public boolean
  isNecessary()
  //-----------
  {
    return mIsNecessary;
  }

  /**
   * sets the description
   *
   * @param d the description
   *
   */
  public void
  setDescription( String d )
  //------------------------
  {
    mDescription = d;
  }

  /**
   * returns the description
   *
   */
  public String
  getDescription()
  //--------------
  {
    return mDescription;
  }

  /**
   * returns the default value
   *
   */
  public String
  getDefaultValue()
  //---------------
  {
    return mDefaultValue;
  }

  /**
   * returns a string representation of the option, e.g. '-foo:3423'
   */
  public String
  toString()
  //--------
  {
    String s = mName;
    if ( mNeedsValue ) {
      // Shows the default when no value was set, and "null" if there is neither.
      s += ":" + getValue();
    }
    return s;
  }
}
