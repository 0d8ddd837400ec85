package de.dfki.util.io;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

import javax.servlet.ServletContext;

/**
 * Helper class that provides common access and virtualization for
 * system specific file access (e.g. reading and writing to absolute and relative
 * file URLs). Implementations allow extended functionality like console, JDBC,
 * and servlet contexts.
 * 
 * <p>Use like that:
 * <ul>
 * <li>For reading relative or absolute files use getReader()/getImputStream()
 * <li>For creating relative files use getOutputStream()
 * <li>For creating relative files next to an input file, ask the input file
 *     for it's file name.
 * </ul>
 * By doing so, file access can be virtualized (i.e. switched to read the files from
 * a database), if necessary.
 * 
 * <p <i>For further customization</i></p>
 * <ul>
 * <li>Create a new implementation extending FileAccess
 * <li>Call the set...() methods for installing it as default access
 * <li>Or create it directly with the constructor in program calls
 * </ul>
 */
public class FileIO {

    private static ServletContext mServletContext;
    
    // =========================================================================
    // Servlet related settings (but usable in CLI mode, too)
    // =========================================================================

    public static void setContext(ServletContext c) {
        // Besides storing the context, this swaps the process-wide standard access, so every later
        // FileIO and FileAccess.std() call reads through the servlet context.
        mServletContext = c;
        // make the standard implementation context specific
        FileAccess.setStdFileAccess(new ServletFileAccess(c));
    }

    /**
     * True only after setContext was given a context.
     */
    public static boolean runsInServletContext() {
        if (getServletContext() != null) {
            return true;
        }
        return false;
    }

    public static ServletContext getServletContext() {
        return mServletContext;
    }

    // =========================================================================
    // Forwarding functions, using the default "STD_FILE_ACCESS" instance.
    // =========================================================================
    // NB.: All functions use the standard file access mechanism
    
    public static InputStream getInputStream(String fileName)
            throws FileNotFoundException {
        // std() is looked up on each call, so these forwarders follow a later setContext or
        // setStdFileAccess.
        return FileAccess.std().getInputStream(fileName);
    }

    public static Reader getReader(String fileName)
            throws FileNotFoundException {
        return FileAccess.std().getReader(fileName);
    }

    public static OutputStream getOutputStream(String fileName)
        throws Exception {
      // Whether relative names resolve against user.dir or the webapp's real path depends on the
      // access installed.
      return FileAccess.std().getOutputStream(fileName);
      } 
}
