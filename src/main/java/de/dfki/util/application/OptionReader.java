package de.dfki.util.application;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * The class OptionReader is used to read and store command-  line options
 *
 *
 */
public class
OptionReader
//==========
{
  // the index of the next argument within <code>mArgs[]</code>
  private int mCurrentIndex = -1;
  // the string arguments within this range are read
  private String[] mArgs;
  // all available options
  private TreeMap mOptionMap = new TreeMap();
  // all given options
  private TreeMap mGivenOptions = new TreeMap();

  /**
   * Inside this class, Exception means this nested type, not java.lang.Exception; the throws
   * clauses here declare it.
   */
  public static class Exception extends java.lang.Exception {
    public Exception( String msg ) { super(msg); }
  }

  /**
   * Constructs a new OptionReader object.
   * <br>Precondition: none
   * <br>Postcondition: OptionReader is initialized</br>
   */
  public OptionReader()
  //-------------------
  {}

  /**
   * Constructs a new OptionReader with a set of possible options.
   *
   * @param options set of possible options
   *
   */
  public OptionReader( Option[] options )
  //-------------------------------------
  {
    this();
    addOption( options );
  }

  /**
   * add a new option.
   *
   */
  public void
  addOption( Option option )
  //--------------------------
  {
    // Keyed by name, so a later option with the same name replaces the earlier one. Given options
    // are tracked by code instead, so options sharing a code share one slot.
    mOptionMap.put( option.getName(), option );
  }

  public void
  addOption( Option[] options )
  //--------------------------
  {
    for ( int i = 0; i < options.length; ++i ) {
      addOption( options[ i ] );
    }
  }

  /**
   * read command-line options.
   * Read all options and their arguments from command-line.
   *
   * 
   */
  public void
  readArgs( String[] args )
  //------------------------
  throws Exception
  {
    // An index of -1 means no argument is left. An empty array starts there, so no option is read.
    mCurrentIndex = 0;

    if( args.length == 0 ) {
      mCurrentIndex = -1;
    }
    mArgs = args;

    // Results of an earlier call are discarded. Options with values are only set on clones, so the
    // registered ones stay unset.
    mGivenOptions = new TreeMap();
    // Parsing stops at the first argument not starting with "-". For {"-v", "-n", "3", "file"} it
    // reads -v and -n 3, and leaves {"file"} for pendingArgs().
    while ( hasMoreOptions() ) {
      nextOption();
    }

    // check for all necessary options
    Collection options = mOptionMap.values();
    Iterator i = options.iterator();
    while ( i.hasNext() ) {
      Option option = ( Option ) i.next();

      if ( !option.isNecessary() ) {
        continue;
			}

      int code = option.getCode();
      boolean given = mGivenOptions.get( new Integer( code ) ) != null;

      if ( !given ) {
        // A missing necessary option with a default is recorded as given, so hasOption() reports
        // true for it.
        if ( option.valueIsSet() ) {
          mGivenOptions.put( new Integer( code ), option );
          // add the default value
        } else {
          throw new Exception( "Option '" + option.getName() + "' is missing" );
        }
      }
    }
  }

  /**
   * returns true if the option has been given
   *
   * @param option the tested option
   *
   */
  public boolean
  hasOption( Option option )
  //------------------------
  {
    int code = option.getCode();
    Option o = ( Option ) mGivenOptions.get( new Integer( code ) );

    if ( o != null ) {
      return true;
    }
    return false;
  }

  /**
   * returns the option value.
   * If the option is not given, the default value will be returned.
   *
   */
  public String
  getOptionValue( Option option )
  //--------------------------
  {
    int code = option.getCode();
    Option o = ( Option ) mGivenOptions.get( new Integer( code ) );

    if ( o == null ) {
      return option.getValue();
    }
    return o.getValue();
  }

  /**
   *
   *
   * @param option the option
   * @return all values for a multiple option or a list containing the default
   * value
   *
   */
  public Collection
  getOptionValues( Option option )
  //------------------------------
  {
    int code = option.getCode();
    Option o = ( Option ) mGivenOptions.get( new Integer( code ) );

    if ( o == null ) {
      return option.getValues();
    }
    return o.getValues();
  }

  /**
   * checks if the are more options
   *
   */
  public boolean
  hasMoreOptions()
  //--------------
  {
    if ( getCurrentIndex() == -1 ) {
      return false;
    }
    return isOption( getCurrentIndex() );
  }

  /**
   * returns next arguments if available
   * Precondition   : hasMoreOptions() == true
   * Postcondition  : mCurrentIndex is set behind the current argument
   */
  public Option
  nextOption()
  //--------------
  throws Exception
  {
    String optionStr = getCurrentArg();
    // Lookup is by exact string, so an argument must match the stored name including its "-".
    Option option = ( Option ) mOptionMap.get( optionStr );

    // check if option is valid
    if ( option == null ) {
      throw new Exception( "Unkown option: '" + optionStr + "'" );
    }

    // check if the option only may be set onece
    Option oldOption = ( Option ) mGivenOptions.get( new Integer( option.getCode() ) );

    if ( oldOption != null ) {
      // if same options encountered
      if ( option.isUnique() ) {
        throw new Exception( "Not a multiple option: '" + option + "'" );
      }
      // A repeated multiple option continues from the stored copy, so its values accumulate across
      // occurrences.
      option = oldOption;
		}

    increaseIndex();

    if ( option.needsValue() ) {
      // Cloned so the value lands on a copy. Because the copy constructor copies the list, earlier
      // values carry over.
      option = ( Option ) option.clone();
      // A value may not begin with "-": such an argument counts as the next option, so "-n -5"
      // fails here.
      if ( getCurrentIndex() == -1 || isOption( getCurrentIndex() ) ) {
        throw new Exception( "Missing argument for: '" + optionStr + "'" );
      }
      option.setValue( getCurrentArg() );
      increaseIndex();
    }

    mGivenOptions.put( new Integer( option.getCode() ), option );
    return option;
  }

  // increases index and return true if there are more arguments available
  private boolean
  increaseIndex()
  //-------
  {
    ++mCurrentIndex;
    if ( mCurrentIndex >= mArgs.length ) {
      // Past the last argument the index becomes -1 rather than args.length.
      mCurrentIndex = -1;
    }

    if ( mCurrentIndex != -1 ) {
      return true;
    }
    return false;
  }

  // returns the valid index
  private int
  getCurrentIndex()
  //----------
  {
    return mCurrentIndex;
  }

  private String
  getCurrentArg()
  //--------------
  {
    int idx = getCurrentIndex();
    if ( idx == -1 ) {
      return null;
    }
    return mArgs[ idx ];
  }

  private boolean
  isOption( int pos )
  //-----------------
  {
    // pos must be a valid index into mArgs; callers check for -1 first.
    return mArgs[ pos ].startsWith( Option.STARTER );
  }

  /**
   * returns, if valid, all remaining arguments
   * 
   */
  public String[]
  pendingArgs()
  //-----------
  {
    String[] pending = null;
    int idx = getCurrentIndex();

    // Returns null, not an empty array, when all arguments were consumed as options or readArgs()
    // has not run.
    if ( idx > -1 && idx < mArgs.length ) {
      // For 4 arguments and index 3, one argument is pending.
      int pl = mArgs.length - idx;
      pending = new String[ pl ];

      for ( int i = 0; i < pl; ++i ) {
        pending[ i ] = mArgs[ idx + i ];
      }
      return pending;
    }
    return pending;
  }

  /**
   * returns the string containing all options
   *
   */
  public String
  getOverview()
  //-----------
  {
    String s = "Options: \n";
    // Options are listed in name order, since mOptionMap is a TreeMap.
    Iterator i = mOptionMap.values().iterator();

    while ( i.hasNext() ) {
      Option option = ( Option ) i.next();
      String description = option.getDescription();
      String defaultValue = option.getDefaultValue();

      s += option.getName() + " ";
      if ( option.needsValue() ) {
        s += "<val> ";
      }

      // The description must not be null; the six-argument constructor sets it to "".
      if ( description.length() != 0 ) {
        s += " : " + description;
      }

      if ( defaultValue != null ) {
        s += "\n" + "        default: '" + defaultValue + "'";
      }
      s += "\n";
    }

    return s;
  }
}
