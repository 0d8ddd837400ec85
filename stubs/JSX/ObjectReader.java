/*
 * Stand-in for JSX (Java Serialization to XML), which no package registry
 * serves: reads back an object written as XML, handing the work on to XStream.
 */
package JSX;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.security.AnyTypePermission;

import java.io.IOException;
import java.io.Reader;

public class ObjectReader {

    private Reader mReader;

    public ObjectReader(Reader reader) {
        mReader = reader;
    }

    /** reads an object of any type */
    public Object readObject() throws IOException, ClassNotFoundException {
        XStream xstream = new XStream();
        xstream.addPermission(AnyTypePermission.ANY);
        try {
            return xstream.fromXML(mReader);
        } catch (XStreamException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
