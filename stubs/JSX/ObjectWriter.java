/*
 * Stand-in for JSX (Java Serialization to XML), which no package registry
 * serves: writes an object as XML, handing the work on to XStream.
 */
package JSX;

import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.io.Writer;

public class ObjectWriter {

    private Writer mWriter;

    public ObjectWriter(Writer writer) {
        mWriter = writer;
    }

    public void writeObject(Object o) throws IOException {
        new XStream().toXML(o, mWriter);
    }

    /** flushes; the writer stays open for its owner */
    public void close() throws IOException {
        mWriter.flush();
    }
}
