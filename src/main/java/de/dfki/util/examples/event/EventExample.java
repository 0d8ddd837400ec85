package de.dfki.util.examples.event;

import de.dfki.util.event.EventScenario;

/**
 * Examples for the usage of intra vm events.
 */
public class EventExample {
    /**
     * Everything is delegated to EventScenario.main; the arguments pass through unchanged.
     */
    public static void main(String[] args) throws Exception {
        // the event package holds the full example: EventScenario
        EventScenario.main(args);
    }
}
