package de.dfki.util.async;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A queue whose readers wait until an entry comes.
 */
public class BlockingQueue {

  private LinkedBlockingQueue mEntries = new LinkedBlockingQueue();

  public void enqueue(Object entry) {
    mEntries.add(entry);
  }

  /** waits until an entry is there and takes it */
  public Object dequeue() throws InterruptedException {
    return mEntries.take();
  }
}
