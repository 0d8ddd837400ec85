/*
 * Describes one kind of event: a hierarchical field signature with a name, its field definition
 * and an optional parent, plus the category string that suppliers and listeners route by. Every
 * constructor ends in either the (name, category, fd, parent) form or the form without a parent.
 * The constructors that take only a name default to NO_CATEGORY and the generic field definition.
 * As an EventFactory it creates EventImpl instances bound to this definition.
 */
package de.dfki.util.event;

import de.dfki.util.datafield.FieldDefinition;
import de.dfki.util.datafield.FieldSignature;
import de.dfki.util.datafield.Fields;
import de.dfki.util.datafield.HierarchicalFieldSignature;

public class EventDefinition
  extends HierarchicalFieldSignature
  implements EventFactory
{
  public EventDefinition(String name) {
    this(name, Event.NO_CATEGORY, FieldDefinition.GENERIC, null);
  }

  public EventDefinition(String name, EventDefinition ed) {
    this(name, Event.NO_CATEGORY, FieldDefinition.GENERIC, ed);
  }

  public EventDefinition(String name,
                         String category,
                         String[] mandatoryFields,
                         String[] optionalFields)
  {
    this(name,
         category,
         new FieldSignature(mandatoryFields, optionalFields),
         null);
  }

  public EventDefinition(String name,
                         String category,
                         String[] mandatoryFields,
                         String[] optionalFields,
                         EventDefinition ed)
  {
    this(name,
         category,
         new FieldSignature(mandatoryFields, optionalFields),
         ed);
  }

  public EventDefinition(String name,
                         String category,
                         Fields mandatoryFields,
                         Fields optionalFields)
  {
    this(name,
         category,
         new FieldSignature(mandatoryFields, optionalFields),
         null);
  }

  public EventDefinition(String name,
                         String category,
                         FieldDefinition fd,
                         EventDefinition parentEventDefinition)
  {
    super(name, fd, parentEventDefinition);
    mCategory = category;
  }

  public EventDefinition(String name, String category, FieldDefinition fd) {
    super(name, fd, null);
    mCategory = category;
  }

  public Event createEvent() {
    return new EventImpl(this);
  }

  public String getCategory() {
    return mCategory;
  }

  /**
   * Every constructor here passes an EventDefinition or null as the parent, and this cast relies
   * on that.
   */
  public EventDefinition getParentEventDefinition() {
    return (EventDefinition)getParentFieldDefinition();
  }

  /**
   * A name is valid if this signature or any ancestor accepts it, checked recursively up the
   * parent chain, so a child also accepts every field its parents allow.
   */
  public boolean isValidFieldName(String fieldName) {
    boolean isValid = super.isValidFieldName(fieldName);

    if (!isValid && (getParentEventDefinition() != null)) {
      isValid = getParentEventDefinition().isValidFieldName(fieldName);
    }

    return isValid;
  }

  /**
   * Definitions with different categories are never equal, whatever the inherited comparison says.
   */
  public boolean equals(Object o) {
    if (!(o instanceof EventDefinition)) {
      return false;
    }

    if (!getCategory().equals(((EventDefinition)o).getCategory())) {
      return false;
    }

    return super.equals(o);
  }

  private String mCategory;
}
