package de.dfki.util.event;

import de.dfki.util.datafield.SignatureViolationException;

/**
 * In EventSupplier ist die Verwaltung von EventListenern
 * spezifiziert.
 */
public interface EventSupplier {
  public void addEventListener(EventListener l);
  public void removeEventListener(EventListener l);

  /**
   * Veranlasst das EventSupplier-Objekt, das uebergebene
   * Event zu versenden.
   */
  public void raiseEvent(Event e) throws SignatureViolationException;
}
