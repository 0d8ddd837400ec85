package de.dfki.util.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Map;
import java.util.TreeMap;

/**
 * Class that provides common access and virtualization for
 * system specific file access (e.g. reading and writing to absolute and relative
 * file URLs). Implementations allow extended functionality like console, JDBC,
 * and servlet contexts.
 */
public abstract class FileAccess {

    private static FileAccess STD_FILE_ACCESS = new StdFileAccess();

    /**
     * Adapters by id; a TreeMap rejects a null key, so setFileAccess(null, a) throws
     * NullPointerException.
     */
    private static Map/* <String adapterId,FileAccess adapter> */mAdapterMap = new TreeMap/* <String,FileAccess> */();

    /**
     * Returns the access registered under the given id, or the standard access
     * if there is none.
     */
    public static FileAccess withId(String id) {
        // Null or unknown ids fall back to whatever standard access is installed at call time.
        if (id == null) {
            return std();
        }
        FileAccess a = (FileAccess) mAdapterMap.get(id);
        if (a == null) {
            return std();
        }
        return a;
    }

    public static void setFileAccess(String id, FileAccess a) {
        mAdapterMap.put(id, a);
    }

    /**
     * Replaces the fallback for every later std() and withId call; FileIO.setContext uses this.
     */
    public static void setStdFileAccess(FileAccess a) {
        STD_FILE_ACCESS = a;
    }

    public static FileAccess std() {
        return STD_FILE_ACCESS;
    }

    public abstract InputStream getInputStream(String fileName) throws FileNotFoundException;

    public abstract Reader getReader(String fileName) throws FileNotFoundException;

    public abstract String getAbsoluteFilename(String relFilename);

    public abstract File getAbsoluteFile(String fileName);

    public abstract String getCurrentWorkingDirectory();

    public abstract OutputStream getOutputStream(String fileName) throws Exception;
}
