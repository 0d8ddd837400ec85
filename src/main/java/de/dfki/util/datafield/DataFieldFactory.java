/*
 * Creates new data fields for callers that need fresh instances.
 */
package de.dfki.util.datafield;

public interface DataFieldFactory {

    DataField createDataField();
}
