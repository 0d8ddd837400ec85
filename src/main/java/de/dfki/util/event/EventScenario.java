/*
 * Console demo of the event package: three listeners join one supplier and the X, Y and Z events
 * are raised twice, the second time without the X-only listener. A set of event pairs is then
 * printed with their super-event and equality results. EVENT_Z has EVENT_Y as its parent, so
 * raising eventZ also reaches Y listeners.
 */
package de.dfki.util.event;

public class EventScenario {
  static final EventDefinition EVENT_X =
    new EventDefinition("EventX", "X", new String[] { "feld1" }, new String[] { "optional" });

  static final EventDefinition EVENT_Y =
    new EventDefinition("EventY", "Y", new String[] { "feld2" }, new String[] { });

  static final EventDefinition EVENT_Z =
    new EventDefinition("EventZ", "Z", new String[] { "feld2" }, new String[] { "zusatz" }, EVENT_Y);

  private static class EventSupplier extends AbstractEventSupplier {
    EventSupplier() {
    }
  }

  /**
   * Listens under NO_CATEGORY and so overrides handleEvent itself, because the reflective lookup
   * rejects that category.
   */
  public static class SimpleEventListener extends AbstractEventListener {
    public String getCategory() {
      return NO_CATEGORY;
    }

    public void handleEvent(Event e) {
      System.out.println(getClass().getName() + ": event handled: " + e);
    }
  }

  public static class CategoryXListener extends AbstractEventListener {
    public String getCategory() {
      return "X";
    }

    public void handleXEvent(Event e) {
      System.out.println("handled X event: " + e);
    }
  }

  /**
   * Needs both handleXEvent and handleYEvent: the constructor resolves each declared category, and
   * a missing handler would throw there.
   */
  public static class MultiCategoryListener extends AbstractEventListener {
    public String[] getCategories() {
      return new String[] {
        "X",
        "Y"
      };
    }

    public void handleXEvent(Event e) {
      System.out.println("handled X,Y event(X): " + e);
    }

    public void handleYEvent(Event e) {
      System.out.println("handled X,Y event(Y): " + e);
    }
  }

  public static void printSuperEvent(Event e1, Event e2) {
    System.out.println(e1+" is super event of "+e2+": "+e1.isSuperEventOf(e2));
    System.out.println(e1+" = "+e2+": "+e1.equals(e2));
  }

  public static void main(String[] args) throws Exception {
    EventSupplier evs = new EventSupplier();

    EventListener listener1 = new SimpleEventListener();
    EventListener listener2 = new CategoryXListener();
    EventListener listener3 = new MultiCategoryListener();

    evs.addEventListener(listener1);
    evs.addEventListener(listener2);
    evs.addEventListener(listener3);

    Event eventX = EVENT_X.createEvent();
    eventX.put("feld1", "einTollerWert!");

    Event eventY = EVENT_Y.createEvent();
    eventY.put("feld2", "einSuperWert!");

    Event eventZ = EVENT_Z.createEvent();
    eventZ.put("feld2", "einSuperWert!");
    eventZ.put("zusatz", "zahl 42");

    Event eventZb = EVENT_Z.createEvent();
    eventZb.put("feld2", "einandererWert!");

    System.out.println("raising events ...");
    // eventX reaches CategoryXListener and MultiCategoryListener, then SimpleEventListener as
    // catch-all; no listener is registered for Z, so the first step for eventZ delivers nothing.
    evs.raiseEvent(eventX);
    evs.raiseEvent(eventY);
    evs.raiseEvent(eventZ);

    // After this, X events reach only MultiCategoryListener and the catch-all listener.
    evs.removeEventListener(listener2);

    System.out.println("raising events ...");
    evs.raiseEvent(eventX);
    evs.raiseEvent(eventY);
    evs.raiseEvent(eventZ);

    System.out.println("super event tests ...");

    printSuperEvent(eventX, eventX);
    printSuperEvent(eventX, eventY);
    printSuperEvent(eventX, eventZ);
    System.out.println();
    printSuperEvent(eventY, eventX);
    printSuperEvent(eventY, eventY);
    printSuperEvent(eventY, eventZ);
    // eventZb differs from eventY in feld2, so this super-event check fails on the value
    // comparison at the latest.
    printSuperEvent(eventY, eventZb);
    System.out.println();
    printSuperEvent(eventZ, eventX);
    printSuperEvent(eventZ, eventY);
    printSuperEvent(eventZ, eventZ);
    printSuperEvent(eventZ, eventZb);
  }
}
