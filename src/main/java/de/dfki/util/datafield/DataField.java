package de.dfki.util.datafield;

import java.io.Serializable;
import java.util.Collection;

/**
 * <p>
 * DataField stores a set of unique keys that a refered with names and a stored
 * object, based on their name. The stored objects can be any.
 * </p>
 */
public interface DataField extends Cloneable, Serializable {
    /** an empty shared data field */
    DataField EMPTY_FIELD = new SimpleDataField();

    /**
     * get an entity
     * @param id
     *            the id
     * @return the content as object, null if not contained
     */
    Object get(String id);

    /**
     * get an object
     * @param id
     *            the id
     * @return the content as object, null if not contained
     */
    Object getAsObject(String id);

    /**
     * get an entity as String
     * 
     * @param id
     *            the id
     * @return the content as string, null if not contained
     */
    String getAsString(String id);

    /**
     * formerly this method was to be called in order to get more than one
     * object for the id. This can be done by checking each entry for Collection
     * type and expanding a Collection object if necessary. Anyway it can
     * (should!) return a unmodifiable Collection too.
     * 
     * @param id the id the object is stored with
     */
    Collection getAsCollection(String id);

    /**
     * put in an entity
     * 
     * @param id
     *            the id
     * @param val
     *            the value
     */
    void put(String id, Object val);

    /**
     * return the ids that are contained in the content
     * 
     * @return the ids
     */
    Collection ids();

    /**
     * remove the entity
     * 
     * @param id
     *            the id of the entry to remove
     */
    void remove(String id);

    /**
     * check to see if the parameter id is contained
     * 
     * @param id
     *            the id to check
     * @return true if contained
     */
    boolean contains(String id);

    /**
     * AbstractDataField compares stored entries only. Implementations that override equals must
     * also override hashCode so that equal fields hash alike.
     */
    boolean equals(Object obj);

    /**
     * Reads in all keys and their values of the given DataField and inserts
     * this informations. Present keys are NOT deleted, but overwritten.
     * 
     * @param df
     *            the DataField to read from
     */
    void readFrom(DataField df);

    /**
     * Redeclared so that clone is public and callable through a DataField reference without
     * casting to a concrete class.
     */
    Object clone();
}  // end of interface
