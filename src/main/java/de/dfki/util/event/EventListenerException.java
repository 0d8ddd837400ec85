package de.dfki.util.event;

/**
 * Exception zur Behandlung von Fehlern bei der Bearbeitung von Events.
 *
 * Methoden die ein Interface zur Bearbeitung von Events oder Events
 * direkt betreffen, wie z.B. <code>EventSupplier.raiseEvent()</code>
 * oder <code>EventListener.handleEvent()</code> sollten diese Exception
 * nutzen, wenn sie nicht Event spezifische Exceptions werfen wollen. Da
 * da Event und Listener-Interface keine Methoden spezifizieren, die unchecked
 * Exceptions werfen sollen, ist evtl. die Nutzung von eigenen spezifischeren
 * unchecked Exceptions moeglich.
 */
public class EventListenerException extends RuntimeException {
  /**
   * Unchecked, so handlers and reflection failures can be reported without a throws clause. It
   * propagates out of raiseEvent to its caller.
   */
  public EventListenerException() {
    super();
  }

  public EventListenerException(Throwable cause) {
    super(cause);
  }

  public EventListenerException(String s) {
    super(s);
  }
}
