package de.dfki.util.datafield;

import de.dfki.util.Strings;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

/**
 * AbstractDataField serves as a default implementation of DataField. It is
 * stored internally as a TreeMap.
 */
public abstract class AbstractDataField implements DataField {
    /**
     * Entries are kept sorted by id, so ids() and toString() list them in ascending id order. With
     * natural ordering, a null id makes the TreeMap throw NullPointerException.
     */
    private Map mContent = new TreeMap();
    
    protected AbstractDataField() { 
    }
    
    protected AbstractDataField(DataField df) {
        // If a subclass overrides readFrom, its version runs here, before the subclass's own
        // fields are initialised.
        readFrom(df);
    }

    /**
     * get an entity
     * 
     * @param id
     *            the id
     * @return the content as object, null if not contained
     */
    public Object get(String id) {
        return mContent.get(id);
    }

    /**
     * get an entity
     * 
     * @param id
     *            the id
     * @return the content as object, null if not contained
     */
    public Object getAsObject(String id) {
        return get(id);
    }
    
    public String getParameterAsString(String id) {
        return getAsString(id);
    }

    /**
     * get an entity as String
     * 
     * @param id
     *            the id
     * @return the content as string, null if not contained
     */
    public String getAsString(String id) {
        Object obj = get(id);
        return obj == null ? null : obj.toString();
    }
    
    public Collection getParameterAsCollection(String id) {
        return getAsCollection(id);
    }

    /**
     * returns a Collection independently of the type of the object, it uses a
     * Collection in order to do so. It is garanted to return a unmodifiable
     * Collection
     * 
     * @see de.dfki.util.datafield.DataField#getAsCollection(java.lang.String)
     */
    public Collection getAsCollection(String id) {
        Object obj = mContent.get(id);
        if (obj instanceof Collection) {
            // Collection values are returned as a read-only view, not a copy, so later changes to
            // the stored collection show through.
            return Collections.unmodifiableCollection((Collection)obj);
        }
        // Any other value is wrapped in a new one-element list, and an absent id gives an empty
        // list. Changes to this list never reach the stored content.
        Collection col = new LinkedList();
        if (obj != null) {
            col.add(obj);
        }
        return col;
    }

    /**
     * put in an entity
     * 
     * @param id
     *            the id
     * @param val
     *            the value
     */
    public void put(String id, Object val) {
        // Null values are dropped, so put(id, null) neither removes nor overwrites an existing
        // entry. Use remove for that.
        if (val == null) { return; }
        mContent.put(id, val);
    }

    /**
     * return the ids that are contained in the content
     * 
     * @return the ids
     */
    public Collection ids() {
        // This is the map's live key set: removing through it removes entries, and put or remove
        // during iteration fails.
        return mContent.keySet();
    }

    /**
     * remove the entity
     * 
     * @param id
     *            the id of the entry to remove
     */
    public void remove(String id) {
        mContent.remove(id);
    }

    /**
     * check to see if the parameter id is contained
     * 
     * @param id
     *            the id to check
     * @return true if contained
     */
    public boolean contains(String id) {
        return mContent.containsKey(id);
    }

    /**
     * Compares two DataFields and is true if and only if contained keys and
     * their values are equal
     * 
     * @param obj
     *            the DataField to compare with
     */
    public boolean equals(Object obj) {
        // Only stored entries are compared. Subclass state such as a field definition is ignored.
        return obj instanceof AbstractDataField && mContent.equals(((AbstractDataField)obj).mContent);
    }

    public int hashCode() {
        return mContent.hashCode();
    }

    /**
     * Reads in all keys and their values of the given DataField and inserts
     * this informations. Present keys are NOT deleted, but overwritten.
     * 
     * @param df
     *            the DataField to read from
     */
    public void readFrom(DataField df) {
        Iterator keyIt = df.ids().iterator();
        while (keyIt.hasNext()) {
            String id = (String)keyIt.next();
            // Entries whose value is null are skipped by put, so they never clear an existing key.
            put(id, df.get(id));
        }
    }
    
    abstract public Object clone();
    
    public String toString() {
        return Strings.from(mContent, "[", "]", "=", ", ");
    }
}
// end of class
