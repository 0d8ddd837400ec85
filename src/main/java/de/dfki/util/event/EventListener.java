package de.dfki.util.event;

import java.util.Collection;

/**
 * In EventListener ist das Verhalten bei eingehenden Events
 * spezifiziert. Ein EventListener hoert eine Kategorie von Events ab.
 */
public interface EventListener {
  /**
   * Must equal Event.NO_CATEGORY. The supplier dispatches catch-all events under that key.
   */
  public static final String NO_CATEGORY = "<none>";

  /**
   * @return die Kategorie der Events, die abgehoert werden sollen.
   * Verwenden sie <code>Event.NO_CATEGORY</code> fuer alle Events
   * zu horchen.
   */
  public String getCategory();

  /**
   * @return die Kategorien der Events, die abgehoert werden sollen.
   * Verwenden sie <code>Event.NO_CATEGORY</code> fuer alle Events
   * zu horchen.
   */
  public String[] getCategories();

  public boolean hasNoCategory();

  /**
   * @return die Kategorien in Listform
   */
  public Collection getCategoriesAsCollection();

  /**
   * Called once per matching category. Unchecked exceptions thrown here abort the remaining
   * dispatch.
   */
  public void handleEvent(Event event);
}
