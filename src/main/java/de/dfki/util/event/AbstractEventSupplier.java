/*
 * Delivers events to listeners registered per category in mListenerMap. raiseEvent first checks
 * the event against its signature, then walks its definition and each parent, delivering once per
 * distinct category. Listeners of a parent category get a new event of that parent definition,
 * filled from the original through readFrom. Catch-all listeners under NO_CATEGORY get the
 * original event last, unless that category already appeared in the chain. For an EVENT_Z event in
 * EventScenario, Z listeners are called first, then Y listeners with a copy, then catch-all
 * listeners.
 */
package de.dfki.util.event;

import de.dfki.util.datafield.SignatureViolationException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public abstract class AbstractEventSupplier implements EventSupplier {
  protected AbstractEventSupplier() {
  }

  /**
   * A listener with several categories joins each of their lists; adding it twice makes it receive
   * each event twice.
   */
  public void addEventListener(EventListener l) {
    Iterator i = l.getCategoriesAsCollection().iterator();

    while (i.hasNext()) {
      String category = (String)i.next();
      Collection listeners = (Collection)mListenerMap.get(category);
      if (listeners == null) {
        listeners = new LinkedList();
        mListenerMap.put(category, listeners);
      }
      listeners.add(l);
    }
  }

  public void removeEventListener(EventListener l) {
    Iterator i = mListenerMap.keySet().iterator();

    while (i.hasNext()) {
      Collection c = (Collection)mListenerMap.get(i.next());
      c.remove(l);
    }
  }

  public void raiseEvent(Event e) throws SignatureViolationException {
    e.checkSignatureCompliance();

    Collection dispatchedCats = new LinkedList();

    EventDefinition eventDefinition = e.getEventDefinition();

    while (eventDefinition != null) {
      String category = eventDefinition.getCategory();

      if (dispatchedCats.contains(category)) {
        eventDefinition = eventDefinition.getParentEventDefinition();
        continue;
      }

      dispatchedCats.add(category);

      Event event = e;

      if (!e.getCategory().equals(category)) {
        // Fuer die Kategorie einer Eltern-Definition wird ein Event
        // dieser Definition angelegt
        event = eventDefinition.createEvent();
        event.readFrom(e);
      }

      dispatchEvent(getListenersFor(category), event);
      eventDefinition = eventDefinition.getParentEventDefinition();
    }

    if (dispatchedCats.contains(Event.NO_CATEGORY)) {
      return;
    }

    dispatchEvent(getListenersFor(Event.NO_CATEGORY), e);
  }

  /**
   * A null list means nobody registered for the category; an exception from one listener stops
   * delivery to the rest.
   */
  protected void dispatchEvent(Collection listeners, Event e) {
    if (listeners == null) {
      return;
    }

    Iterator i = listeners.iterator();

    while (i.hasNext()) {
      EventListener l = (EventListener)i.next();
      l.handleEvent(e);
    }
  }

  private Collection getListenersFor(String category) {
    return (Collection)mListenerMap.get(category);
  }

  private Map mListenerMap = new HashMap();
}
