package de.dfki.util.datafield;

/**
 * Interface describing a signature of a DataField. A signature defines which
 * field names must be and are possibly contained by a DataField/Document.
 * 
 */
public interface NamedFieldDefinition extends Named, FieldDefinition {}
