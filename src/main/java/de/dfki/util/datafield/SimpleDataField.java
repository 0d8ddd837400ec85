/*
 * Minimal concrete AbstractDataField; clone builds its copy through the protected copy
 * constructor.
 */
package de.dfki.util.datafield;

/**
 * Einfache Implementierung eines DataField.
 */
public class SimpleDataField extends AbstractDataField {
  public SimpleDataField() {
    super();
  }

  protected SimpleDataField(DataField other) {
    super(other);
  }

  public Object clone() {
    return new SimpleDataField(this);
  }
}
