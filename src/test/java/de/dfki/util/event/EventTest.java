/*
 * Tests event dispatch through AbstractEventSupplier. Listeners are chosen by category and called
 * through handle<Category>Event methods, and events also reach the listeners of their parent
 * definitions. The tests also cover signature checks before delivery, super-event matching and the
 * output of the EventScenario example. Handlers append to the static list mHandled, so its order
 * shows the order of dispatch.
 */
package de.dfki.util.event;

import static org.junit.Assert.*;

import de.dfki.util.Captured;
import de.dfki.util.datafield.SignatureViolationException;

import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class EventTest {

  static final EventDefinition BASE = new EventDefinition("Base", "Base", new String[] { "id" }, new String[0]);
  /**
   * SUB has BASE as parent and adds the optional field "extra".
   */
  static final EventDefinition SUB = new EventDefinition("Sub", "Sub", new String[] { "id" }, new String[] { "extra" }, BASE);

  /**
   * Shared by every listener and cleared before each checked sequence.
   */
  static List mHandled = new LinkedList();

  public static class SubListener extends AbstractEventListener {
    public String getCategory() { return "Sub"; }
    public void handleSubEvent(Event e) { mHandled.add("sub " + e); }
  }

  public static class BaseAndSubListener extends AbstractEventListener {
    public String[] getCategories() { return new String[] { "Base", "Sub" }; }
    public void handleBaseEvent(Event e) { mHandled.add("base " + e); }
    public void handleSubEvent(Event e) { mHandled.add("both " + e); }
  }

  /**
   * A listener without a category gets every event through handleEvent.
   */
  public static class AnyListener extends AbstractEventListener {
    public void handleEvent(Event e) { mHandled.add("any " + e); }
  }

  public static class MissingHandlerListener extends AbstractEventListener {
    public String getCategory() { return "Base"; }
  }

  static Event event(EventDefinition ed, String id, String extra) {
    Event e = ed.createEvent();
    e.put("id", id);
    // Putting null leaves the field out, as "Base[id=2]" below shows.
    e.put("extra", extra);
    return e;
  }

  @Test
  public void eventsGoToTheListenersOfTheirCategoryAndParents() {
    AbstractEventSupplier supplier = new AbstractEventSupplier() {};
    EventListener sub = new SubListener();
    supplier.addEventListener(sub);
    supplier.addEventListener(new BaseAndSubListener());
    supplier.addEventListener(new AnyListener());
    mHandled.clear();
    supplier.raiseEvent(event(SUB, "1", "x"));
    // Traced: the Sub listeners run in the order they were added, then the BASE listener gets the
    // event reduced to its parent's fields ("Base[id=1]", without extra), and the any-listener
    // gets the full event last.
    assertEquals("[sub Sub[extra=x, id=1], both Sub[extra=x, id=1], base Base[id=1], any Sub[extra=x, id=1]]",
                 mHandled.toString());

    supplier.removeEventListener(sub);
    mHandled.clear();
    supplier.raiseEvent(event(BASE, "2", null));
    supplier.raiseEvent(event(SUB, "3", null));
    // With SubListener removed, a BASE event reaches base and any, and a SUB event reaches both,
    // then base, then any.
    assertEquals("[base Base[id=2], any Base[id=2], both Sub[id=3], base Base[id=3], any Sub[id=3]]", mHandled.toString());
  }

  @Test
  public void violatingEventsAndMissingHandlersAreRefused() {
    AbstractEventSupplier supplier = new AbstractEventSupplier() {};
    supplier.addEventListener(new AnyListener());
    mHandled.clear();
    try {
      // A null id leaves the mandatory field missing, so raiseEvent throws before any listener
      // runs, and mHandled stays empty.
      supplier.raiseEvent(event(SUB, null, "x"));
      fail("event without its mandatory field raised");
    } catch (SignatureViolationException e) {
    }
    assertTrue(mHandled.isEmpty());
    try {
      // A missing handler method is detected when the listener is constructed, not when an event
      // arrives.
      new MissingHandlerListener();
      fail("listener without handleBaseEvent");
    } catch (UnsupportedOperationException e) {
    }
  }

  @Test
  public void superEventsMatchTheirSubEvents() {
    Event base = event(BASE, "1", null);
    Event sub = event(SUB, "1", "x");
    assertTrue(base.isSuperEventOf(sub));
    // A super event needs equal field values: id 2 against id 1 gives false. An event is not its
    // own super event.
    assertFalse(base.isSuperEventOf(event(SUB, "2", null)));
    assertFalse(sub.isSuperEventOf(base));
    assertFalse(base.isSuperEventOf(base));
    assertTrue(sub.matches(base));
    assertTrue(sub.matches((Event) sub.clone()));
    assertFalse(base.matches(sub));
    assertTrue(sub.isInstanceOf(BASE));
    assertFalse(base.isInstanceOf(SUB));
  }

  @Test
  public void scenarioHandsTheXEventToTheXListener() throws Exception {
    String out = Captured.out(() -> EventScenario.main(new String[0]));
    // The X event must be handled exactly once.
    assertEquals(1, out.split("\nhandled X event: EventX\\[feld1=einTollerWert!\\]\n").length - 1);
    assertTrue(out.contains("EventY[feld2=einSuperWert!] is super event of EventZ[feld2=einSuperWert!, zusatz=zahl 42]: true\n"));
  }
}
