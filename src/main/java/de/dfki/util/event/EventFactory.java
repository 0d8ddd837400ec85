package de.dfki.util.event;

/**
 * Ein EventFactory erzeugt Events einer bestimmten Art.
 */
public interface EventFactory {
  /**
   * @return ein Event des von der Factory vorgegebenen Typs,
   * also mit gesetzter Eventdefinition
   *
   * @see de.dfki.util.event.EventDefinition
   */
  public Event createEvent();
}
