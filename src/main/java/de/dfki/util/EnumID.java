/*
 * Integer-valued named constants whose equality and hashing depend only on the value, while the
 * name serves display and lookup. The static helpers scan an array in order for a match by name or
 * by value, and return null when the array is null or nothing matches.
 */
package de.dfki.util;

public abstract class EnumID
//-------------------------------------
{
  private int    mValue;
  private String mName;
  
  public
  EnumID( int val, String name )
  //----------------------------
  {
    mValue = val;
    mName  = name;
  }

  public int
  value()
  //-----
  {
    return mValue;
  }

  public String
  getName()
  //------------------
  {
    return mName;
  }

  public String
  toString()
  //--------
  {
    return getName();
  }

  public boolean
  equals( Object o )
  //----------------
  {
    // Instances with equal values compare equal even when their names differ.
    if ( o instanceof EnumID && ( ( EnumID ) o ).value() == this.value() ) {
      return true;
    }
    return false;
  }

  public int
  hashCode()
  //-------
  {
    // Depends only on the value, so it agrees with equals; for example, value 3 gives 632.
    return 629 + value();
  }

   public static EnumID
  parseEnumID( String name, EnumID[] eList )
  //-----------------------------------------
  {
    if ( eList == null ) {
      return null;
    }
    for ( int index = 0; index < eList.length; ++index ) {
      EnumID id = eList[ index ];
      // Matching is exact and case-sensitive, and the first match in array order wins.
      if ( id.getName().equals( name ) ) {
        return id;
      }
    }
    return null;
  }

  public static EnumID
  findEnumID( int value, EnumID[] eList )
  //-------------------------------------
  {
    if ( eList == null ) {
      return null;
    }
    for ( int index = 0; index < eList.length; ++index ) {
      if ( eList[ index ].value() == value ) {
        return eList[ index ];
      }
    }
    return null;
  }
}
