/*
 * Base listener that routes each event by reflection to a public method named "handle" + category
 * + "Event" taking one Event, so category "X" goes to handleXEvent(Event). Found methods are
 * cached per category in mMethodMap. The constructor already resolves every declared category
 * except NO_CATEGORY, so a missing handler fails at construction with
 * UnsupportedOperationException. Subclasses declare categories by overriding getCategory or
 * getCategories, and a NO_CATEGORY listener has to override handleEvent, because the lookup
 * rejects that category.
 */
package de.dfki.util.event;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractEventListener implements EventListener {
  private static final Class[] HANDLER_SIG = {
    Event.class
  };

  protected AbstractEventListener() {
    fetchMethods();
  }

  public void fetchMethods() {
    Iterator i = getCategoriesAsCollection().iterator();

    while (i.hasNext()) {
      String cat = (String)i.next();

      if (cat.equals(NO_CATEGORY)) {
        continue;
      }

      lookupMethodForCategory(cat);
    }
  }

  public String getCategory() {
    return NO_CATEGORY;
  }

  public String[] getCategories() {
    return new String[] {
      getCategory()
    };
  }

  /**
   * @return die Kategorien in Listform
   */
  public final Collection getCategoriesAsCollection() {
    return Arrays.asList(getCategories());
  }

  /**
   * A failure of the lookup or of the handler itself, including the handler's own exceptions
   * wrapped by Method.invoke, reaches the caller as EventListenerException.
   */
  public void handleEvent(Event event) {
    String category = event.getCategory();

    try {
      Method m = lookupMethodForCategory(category);
      m.invoke(this, event);
    } catch (Exception e) {
      throw new EventListenerException(e);
    }
  }

  protected Method lookupMethodForCategory(String category) {
    if (category.equals(NO_CATEGORY)) {
      throw new UnsupportedOperationException(
        "no method 'handleEvent(Event)'"
        + " found in class " + getClass().getName()
      );
    }

    Method m = (Method)mMethodMap.get(category);

    if (m != null) {
      return m;
    }

    // Handler-Methode wird per Reflection ueber ihren Namen gesucht
    String name = "handle" + category + "Event";
    try {
      // getMethod finds only public methods, inherited ones included.
      m = getClass().getMethod(name, HANDLER_SIG);
      mMethodMap.put(category, m);
      return m;
    } catch (NoSuchMethodException e) {
      throw new UnsupportedOperationException(
        "no method '" + name + "'"
        + " found in class " + getClass().getName()
      );
    }
  }

  protected void putMethodForCategory(String category, Method m) {
  }

  public boolean hasNoCategory() {
    Collection categories = getCategoriesAsCollection();

    if (categories.size() == 1
	&& categories.contains(NO_CATEGORY)) {
      return true;
    }
    
    return false;
  }

  private Map mMethodMap = new HashMap();
}
