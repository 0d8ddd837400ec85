/*
 * Holds an ordered list of field names and answers membership, count and iteration; signatures use
 * one for mandatory and one for optional names. The array constructor wraps the array directly,
 * while the collection constructor copies into an unmodifiable list, and a null input (or, for
 * collections, an empty one) becomes the shared empty list. Subclasses reporting isAnyField change
 * counting, iteration, equality and printing to treat the set as unrestricted.
 */
package de.dfki.util.datafield;

import de.dfki.util.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * value holder class for field names
 * 
 */
public class Fields implements Serializable {
	private final Collection mFieldNames;	
    public Fields(String[] fieldNames) {
        if (fieldNames != null) {
            // Arrays.asList is backed by the array, so later writes to the caller's array show
            // through here.
            mFieldNames = Arrays.asList(fieldNames);
        } else {
            mFieldNames = Collections.EMPTY_LIST;
        }
    }

	public Fields(Collection fieldNames) {
        // we assume the collection is not altered afterwards, otherwise
        // enclose it:
		if (fieldNames == null || fieldNames.size() == 0) {
			mFieldNames = Collections.EMPTY_LIST; 
		} else {
            mFieldNames = Collections.unmodifiableList(new ArrayList(fieldNames));
		}
	}

    /**
     * @see de.dfki.util.datafield.FieldDefinition#isValidFieldName(java.lang.String)
     */
    public boolean contains(String fieldName) {
        return mFieldNames.contains(fieldName);
    }

    /** whether these fields allow any field name */
    public boolean isAnyField() { return false; }

    /**
     * returns the field names
     * 
     * @return the field names
     */
    public Collection fieldNames() { return mFieldNames; }
    
    public int fieldCount() {
        if (isAnyField()) {
            return 0;
        } else {
            return fieldNames().size();
        }
    }

    public Iterator fieldNameIterator() {
        if (isAnyField()) {
            return Collections.EMPTY_LIST.iterator();
        } 
        return fieldNames().iterator();
    }

    /**
     * Equality is lenient: an any-field receiver equals anything, any Fields equals an any-field
     * argument, and otherwise name lists compare in order, so [a,b] does not equal [b,a].
     */
    public boolean equals(Object obj) {
        if (isAnyField()) {
            return true;
        }
        if (obj instanceof Fields) {
            Fields other = (Fields)obj;
            if (!other.isAnyField()) {
                if (!fieldNames().equals(other.fieldNames())) {
                    return false;
                }
            }
            return true;
        } else if (obj instanceof Collection) {
            return fieldNames().equals(obj);
        }
        return false;
    }
    
    public String toString(){
        if (isAnyField()){
            return "ANY";
        }
        return Strings.from(fieldNames());
    }
}
