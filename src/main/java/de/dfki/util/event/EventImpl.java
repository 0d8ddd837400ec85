/*
 * Concrete event whose field definition is its EventDefinition, from which the category is read.
 * equals treats a String as the event's name, and treats two events as equal when both their
 * definitions and the inherited field comparison agree. isSuperEventOf requires this definition to
 * be a parent of the other's and every field set here to hold an equal value there. isInstanceOf
 * accepts ed when it equals this definition or is a parent of it.
 */
package de.dfki.util.event;

import de.dfki.util.datafield.AbstractNamedSignatureMarkedDataField;

import java.util.Iterator;

public class EventImpl
  extends AbstractNamedSignatureMarkedDataField
  implements Event
{
  public EventImpl(EventDefinition ed) {
    super(ed);
    // The null check follows super(ed) because Java requires the super call to come first.
    if (ed == null) {
      throw new NullPointerException("no event definition given");
    }
  }

  protected EventImpl(Event e) {
    super(e.getEventDefinition());
    readFrom(e);
  }

  public String getCategory() {
    return getEventDefinition().getCategory();
  }

  public EventDefinition getEventDefinition() {
    return (EventDefinition)getFieldDefinition();
  }

  public Object clone() {
    return new EventImpl(this);
  }

  public boolean equals(Object o) {
    if (o instanceof String) {
      return getName().equals(o);
    }

    if (o instanceof Event) {
      if (!getEventDefinition().equals(((Event)o).getEventDefinition())) {
        return false;
      }

      if (!super.equals(o)) {
        return false;
      }

      return true;
    }

    return false;
  }

  public boolean matches(Event e) {
    if (equals(e) || e.isSuperEventOf(this)) {
      return true;
    }
    return false;
  }

  public boolean isSuperEventOf(Event e) {
    if (!getEventDefinition().isParentFieldOf(e.getEventDefinition())) {
      return false;
    }

    // alle Felder dieses Events muessen in e mit gleichem Wert vorkommen
    Iterator i = ids().iterator();

    while (i.hasNext()) {
      String id = (String)i.next();

      Object o = e.get(id);

      if (o == null) {
        return false;
      }

      if (!o.equals(get(id))) {
        return false;
      }
    }

    return true;
  }

  public boolean isInstanceOf(EventDefinition ed) {
    EventDefinition thisDef = getEventDefinition();

    if (!thisDef.equals(ed) && !ed.isParentFieldOf(thisDef)) {
      return false;
    }

    return true;
  }
}
