/*
 * Copies one input source to any number of outputs on its own thread: either bytes from an
 * InputStream to OutputStreams, or chars from a Reader to Writers. The constructor fixes which
 * mode is used. Outputs are added before plumb starts the thread; run copies blocks until end of
 * input or an IOException, then sets done and notifies. waitFor blocks until then, closes the
 * input and every output, and rethrows a stored IOException.
 */
package de.dfki.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;
import java.util.Vector;

public class StreamPlumber extends Thread {
    final static int BLOCKSIZE = 4096;

    boolean done = false;
    /**
     * plumb sets this once and nothing clears it, so an instance copies only once and accepts no
     * outputs afterwards.
     */
    boolean running = false;
    boolean streamType;
    char[] charBuffer;
    byte[] byteBuffer;
    IOException exception;
    InputStream inPipe;
    Reader pipeReader;
    /**
     * Holds OutputStreams in byte mode and Writers in char mode; addOutPipe enforces this, since
     * run casts every element.
     */
    Vector outPipes; // Sometimes, we want a plumber to handle

    // several output pipes from a single
    // input pipe.

    public StreamPlumber(Reader inPipe) {
        streamType = false; // character based
        charBuffer = new char[BLOCKSIZE];
        exception = null;
        outPipes = new Vector(2);
        pipeReader = inPipe;
    }

    public StreamPlumber(InputStream inPipe) {
        streamType = true; // byte based
        byteBuffer = new byte[BLOCKSIZE];
        exception = null;
        outPipes = new Vector(2);
        this.inPipe = inPipe;
    }

    public StreamPlumber(InputStream inPipe, OutputStream outPipe) {
        this(inPipe);
		addOutPipe(outPipe);
		plumb();
    }

    public StreamPlumber(Reader inPipe, Writer outPipe) {
        this(inPipe);
		addOutPipe(outPipe);
		plumb();
    }

    public boolean addOutPipe(OutputStream outPipe) {
        if ((running == false) && (streamType == true)) {
            outPipes.add(outPipe);
            return true;
        }

        return false;
    }

    public boolean addOutPipe(Writer outPipe) {
        if ((running == false) && (streamType == false)) {
            outPipes.add(outPipe);
            return true;
        }

        return false;
    }

    /**
     * Returns false if the thread is already running or if the input for the current mode is null.
     */
    public boolean plumb() {
        if (running) {
            return false;
        }

        if (streamType) {
            if (inPipe == null) {
                return false;
            }
        } else if (pipeReader == null) {
            return false;
        }

        running = true;
        start();
        return true;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Waits until the conversion has been finished<br>
     * Please do not forget any<code>throws
     * IOException</code> this function might throw and nothing else.<br><br>
     * Otherwise
     * exceptions thrown in this thread cannot be caught.
     */
    public synchronized void waitFor() throws IOException {
        // run holds this monitor for the whole copy. So waitFor either enters after run has
        // finished or, if it gets the monitor first, releases it in wait and is woken by run's
        // notifyAll.
        while (done == false) {
            try {
                wait();
            } catch (InterruptedException e) {
                System.err.println(e);
            }
        }
        if (streamType) {
            inPipe.close();
        } else {
        	pipeReader.close();
        }
        {
			Iterator i = outPipes.iterator();
			while (i.hasNext()) {
				Object o = i.next();
				if (o instanceof Writer) {
					((Writer)o).close();
				} else {
					((OutputStream)o).close();
				}
			}
        }
        if (exception != null) {
            throw exception;
        }
    }

    public synchronized void run() {
        while (done == false) {
            try {
                if (streamType) {
                    // A read asks for the available byte count, or for a full block when none or
                    // more than a block is reported. So 100 available reads up to 100, while 0 or
                    // 10000 reads up to 4096.
                    int avail = inPipe.available();
                    if ((avail > BLOCKSIZE) || (avail == 0)) {
                        avail = BLOCKSIZE;
                    }

                    int read = inPipe.read(byteBuffer, 0, avail);
                    // continue returns to the loop test, which now ends the loop.
                    if (read == -1) {
                        done = true;
						continue;
            } else {

						Iterator i = outPipes.iterator();
						while (i.hasNext()) {
							((OutputStream)(i.next())).write(byteBuffer, 0, read);
                }

            }
						
            } else {
        	int read = pipeReader.read(charBuffer);					
            if (read == -1) {
                done = true;
				continue;
            } else {

						Iterator i = outPipes.iterator();
						while (i.hasNext()) {
							((Writer)(i.next())).write(charBuffer, 0, read);
                }

            }
		}
            } catch (IOException e) {
                // A failed read, or a failed write on any output, stops copying; waitFor rethrows
                // it after closing.
                exception = e;
                done = true;
            }
        }

        done = true;
        notifyAll();
    }
}
