package de.dfki.util.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

/**
 * Class that provides common access and virtualization for
 * system specific file access (e.g. reading and writing to absolute and relative
 * file URLs). Implementations allow extended functionality like console, JDBC,
 * and servlet contexts.
 */
public class StdFileAccess extends FileAccess {

    public InputStream getInputStream(String fileName)
            throws FileNotFoundException {
        // A null name throws NullPointerException when the stream is opened.
        return new FileInputStream(getAbsoluteFilename(fileName));
    }

    public Reader getReader(String fileName) throws FileNotFoundException {
        return new FileReader(getAbsoluteFilename(fileName));
    }

    /**
     * Null gives null. Relative names are resolved against user.dir, so "conf/a.xml" with user.dir
     * "/home/app" becomes "/home/app/conf/a.xml" on Unix.
     */
    public String getAbsoluteFilename(String relFilename) {
        if (relFilename == null)
            return null;
        File f = new File(relFilename.trim());
        if (f.isAbsolute())
            return relFilename;
        return getCurrentWorkingDirectory() + File.separator + relFilename;
    }

    public File getAbsoluteFile(String fileName) {
        return new File(getAbsoluteFilename(fileName));
    }

    public String getCurrentWorkingDirectory() {
        return Files.currentWorkingDir();
    }

    public OutputStream getOutputStream(String fileName) throws Exception {
        String absFilename = getAbsoluteFilename(fileName);
        return new FileOutputStream(absFilename);
    }
}
