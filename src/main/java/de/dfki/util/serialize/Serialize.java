/*
 * Reads and writes Serializable objects as character text through the JSX ObjectReader and
 * ObjectWriter. Each overload turns its argument (path string, File, byte stream) into the next
 * more general form until the Reader or Writer overload does the work. Overloads that open a file
 * own that reader or writer and close it in a finally block, while overloads given a stream leave
 * the caller's stream open.
 */
package de.dfki.util.serialize;

import JSX.ObjectReader;
import JSX.ObjectWriter;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

/** Nice wrapper around JSX.ObjectReader and JSX.ObjectWriter
    
    @see JSX.ObjectReader
    @see JSX.ObjectWriter
*/

public class Serialize {

    static public Object from(String file)
        throws IOException, ClassNotFoundException {
        return from(new File(file));
    }
    static public Object from(File file)
        throws IOException, ClassNotFoundException {
        // The FileReader is closed even when reading or parsing throws, so a failed read does not
        // leak the file handle.
        FileReader reader = new FileReader(file);
        try {
            return from(reader);
        } finally {
            reader.close();
        }
    }
    static public Object from(InputStream file)
        throws IOException, ClassNotFoundException {
        // Bytes are decoded with the platform default charset, the same one FileReader and
        // FileWriter use here.
        return from(new InputStreamReader(file));
    }
    static public Object from(Reader file)
        throws IOException, ClassNotFoundException {
        ObjectReader oi = new ObjectReader(file);
        return oi.readObject();
    }
    
    static public void object(Serializable obj, String file)
        throws IOException {
        object(obj, new File(file));
    }
    static public void object(Serializable obj, File file)
        throws IOException {
        FileWriter writer = new FileWriter(file);
        try {
            object(obj, writer);
        } finally {
            writer.close();
        }
    }
    static public void object(Serializable obj, OutputStream file)
        throws IOException {
        object(obj, new OutputStreamWriter(file));
    }
    static public void object(Serializable obj, Writer file)
        throws IOException {
        // Exactly one object is written per call; flushing the given Writer afterwards pushes
        // buffered text out, which the OutputStream overload relies on because it never closes its
        // own OutputStreamWriter.
        ObjectWriter ou = new ObjectWriter(file);
        ou.writeObject(obj);
        ou.close();
        file.flush();
    }

}
