package de.dfki.util.event;

import de.dfki.util.datafield.NamedSignatureMarkedDataField;

/**
 * Ein Event hat zusätzlich zu den Eigenschaften eines
 * <code>NamedSignatureMarkedDataField</code>s noch eine Kategorie.
 *
 * @see de.dfki.util.datafield.NamedSignatureMarkedDataField
 */
public interface Event extends NamedSignatureMarkedDataField {
  /**
   * Must equal EventListener.NO_CATEGORY. Suppliers look listeners up with this value while
   * listeners register with the other.
   */
  public static final String NO_CATEGORY = "<none>";

  /**
   * @return die Kategorie des Events.
   */
  public String getCategory();

  public EventDefinition getEventDefinition();

  /**
   * Prüft, ob dies Event und das als Argument uebergebene Event
   * übereinstimmen.
   *
   * Ist aequivalent zu this.equals(e) || e.isSuperEventOf(this);
   *
   * @param e das Event.
   * @return true, falls beide Events übereinstimmen, ansonsten false.
   */
  public boolean matches(Event e);

  /**
   * Prüft, ob die Eventdefinition dieses Events eine Elterndefinition
   * der Eventdefinition des uebergebenen Events ist und das uebergebene
   * Event fuer alle Felder dieses Events dieselben Werte besitzt.
   *
   * @return true, falls das this-Objekt super Event des
   *   als Argument uebergebenen Events ist.
   */
  public boolean isSuperEventOf(Event other);

  /**
   * True when the event's definition equals ed or has ed as a parent.
   */
  public boolean isInstanceOf(EventDefinition ed);
}
