package de.dfki.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;

/**
 * convinience class capable to create string representations of higher objects
 * like arrays and lists
 *
 *
 */
public class Strings
//------------------
{
  public static final String LINE_SEPARATOR =
    System.getProperty( "line.separator" );

  /**
   * replace the first occurance of <code>oldPattern</code> by
   * <code>replaceWith</code>
   */
   public static String
  replace( String source, String oldPattern, String replaceWith )
//-------------------------------------------------------------
  {
    // Check for null source, oldString, replaceWith
    String result = source;
    // A null argument returns source unchanged, which may itself be null.
    if ( oldPattern == null || replaceWith == null || source == null ) {
      return result;
    }
    // Only the first occurrence is replaced: replace("a.b.c", ".", "-") gives "a-b.c".
    int index = source.indexOf( oldPattern );
    // old String not found
    if ( index == -1 ) {
      return result;
    }
    // prependo the SubString up to the old String
    result = source.substring( 0, index ) + replaceWith;
    if ( index + oldPattern.length() < source.length() ) {
      result += source.substring( index + oldPattern.length() );
    }

    return result;
  }

  /**
   * replace all occurances by <code>oldPattern</code> by
   * <code>replaceWith</code>
   */
   public static String
  replaceAll( String source, String oldPattern, String replaceWith )
//----------------------------------------------------------------
  {
    // Check for null source, oldString, replaceWith
    String result = source;
    if ( oldPattern == null || replaceWith == null || source == null ) {
      return result;
    }
    // oldPattern must be non-empty: an empty pattern matches at 0, and the recursion below
    // restarts on the same string.
    int index = source.indexOf( oldPattern );
    // old String not found
    if ( index == -1 ) {
      return result;
    }
    // prependo the SubString up to the old String
    result = source.substring( 0, index ) + replaceWith;
    if ( index + oldPattern.length() < source.length() ) {
      // Recurses on the text after the match, one call per occurrence, so inserted text is never
      // rescanned: replaceAll("aa", "a", "aa") gives "aaaa".
      result += replaceAll( source.substring( index + oldPattern.length() ), oldPattern, replaceWith );
    }
    return result;
  }

  /**
   *  Builds string representation of an object array
   *
   * @param  o        Array of objects
   * @param  begin    String to place before first element
   * @param  end      String to place behind last element
   * @param  spacer   String to place before every element except first one
   *
   * @return          string representation of <code>o</code>
   */

   public static String
  from( Object[] o, String begin, String end, String spacer )
  //---------------------------------------------------------
  {
    if ( o == null ) {
      return "null";
    }

    // An empty array yields begin + end. Elements go through string concatenation, so null prints
    // "null" and nested arrays are not expanded.
    String result = begin;
    for ( int i = 0; i < o.length; i++ ) {
      if ( i != 0 ) {
        result = result + spacer;
      }
      result = result + o[ i ];
    }
    result += end;
    return result;
  }

  /**
   *  Builds string representation of an object array
   *
   * @param  o   array to convert
   *
   * @return     string representation of <code>o</code>
   */
   public static String
  from( Object[] o )
  //----------------
  {
    return from( o, "[", "]", ", " );
  }

  /**
   *  Builds string representation of a map
   *
   * @param  map                the map
   * @param  begin              String to place before first element
   * @param  end                String to place behind last element
   * @param  keyValueSeparator  string to place between key and value
   * @param  lineSeparator      string to place between two entries
   *
   * @return                    string representation of <code>map</code>
   */
   public static String
  from( Map map, String begin, String end, String keyValueSeparator, String lineSeparator )
  //--------------------------------------------------------------------------------------
  {
    if ( map == null ) {
      return "null";
    }

    StringBuffer sb = new StringBuffer();
    sb.append( begin );
    Iterator i = map.keySet().iterator();

    while ( i.hasNext() ) {
      Object sKey = i.next();
      // Values go through from(Object), so array and map values are expanded recursively, while
      // keys use plain toString. Entry order follows the map's keySet order.
      sb.append( sKey + keyValueSeparator + from( map.get( sKey ) ) );

      if ( i.hasNext() ) {
        sb.append( lineSeparator );
      }
    }

    sb.append( end );
    return sb.toString();
  }

  /**
   * builds a string containing key/value pairs.
   */
   public static String
  from( Map map )
//-------------
  {
    return from( map, "[", "]", ": ", LINE_SEPARATOR );
  }

  /**
   * this method can be applied for arrays and maps
   */
  
  public static String
  from( Object o )
  {
    if ( o == null ) {
      return "null";
    }
    // Primitive arrays such as int[] are not Object[], so they fall through to toString().
    if ( o instanceof Object[] ) {
      return from( ( Object[] ) o );
    } else if ( o instanceof Map ) {
      return from( ( Map ) o );
    } else {
      return o.toString();
    }
  }

  /**
   * returns the type in a readable format even for arrays
   *
   */
  
  public static String
  fromType( Class type )
  //--------------------
  {
    if ( type.isArray() ) {
      try {
        Class cl = type;
        int dimensions = 0;
        // Unwraps nested arrays, so String[][] becomes "java.lang.String[][]" instead of the JVM
        // name "[[Ljava.lang.String;".
        while ( cl.isArray() ) {
          ++dimensions;
          cl = cl.getComponentType();
        }
        StringBuffer sb = new StringBuffer();
        sb.append( cl.getName() );
        for ( int i = 0; i < dimensions; ++i ) {
          sb.append( "[]" );
        }
        return sb.toString();
      }
      catch ( Throwable e ) {
      }
    }
    // Non-array types use Class.getName(), as do arrays whose name could not be built.
    return type.getName();
  }

  /**
   * returns a readable string representation of a method including modifiers
   * 
   */
  
  public static String
  fromMethod( Method method )
  //-------------------------
  {
    try {
      StringBuffer sb = new StringBuffer();
      int mod = method.getModifiers();
      // Modifier value 0 adds no prefix and no leading space.
      if ( mod != 0 ) {
        sb.append( Modifier.toString( mod ) + " " );
      }
      Class type = method.getReturnType();
      sb.append( fromType( type ) + " " );

      sb.append( method.getName() + "(" );
      Class[] params = method.getParameterTypes();
      // Parameters are joined with "," and no space. Exception types below use getName(), not
      // fromType().
      for ( int j = 0; j < params.length; ++j ) {
        sb.append( fromType( params[ j ] ) );
        if ( j < ( params.length - 1 ) ) {
          sb.append( "," );
        }
      }
      sb.append( ")" );
      Class[] exceptions = method.getExceptionTypes();
      if ( exceptions.length > 0 ) {
        sb.append( " throws " );
        for ( int k = 0; k < exceptions.length; ++k ) {
          sb.append( exceptions[ k ].getName() );
          if ( k < ( exceptions.length - 1 ) ) {
            sb.append( "," );
          }
        }
      }
      return sb.toString();
    }
    catch ( Exception e ) {
      // Any exception while reading the method is returned as text rather than thrown.
      return "<" + e + ">";
    }
  }
}
