package de.dfki.util.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

import javax.servlet.ServletContext;

/**
 * Class that provides common access and virtualization for
 * system specific file access (e.g. reading and writing to absolute and relative
 * file URLs). Implementations allow extended functionality like console, JDBC,
 * and servlet contexts.
 * 
 * <p>For instancing it in servlet context, instantiate it like this:
 * <pre><code>
   ServletFileAccess access = new ServletFileAccess(servletContext);
</code></pre>
 *
 */
public class ServletFileAccess extends FileAccess {
    // =========================================================================
    // Instances fields / Methods to access instances attributes
    // =========================================================================

    private ServletContext mServletContext;

    public ServletFileAccess(ServletContext c) {
        if (c == null) {
            throw new NullPointerException("Servlet context cannot be null");
        }
        mServletContext = c;
    }

    public ServletContext getServletContext() {
        return mServletContext;
    }

    // =========================================================================
    // Other methods
    // =========================================================================
    
    /* (non-Javadoc)
     * @see de.dfki.util.io.FileAccess#getInputStream(java.lang.String)
     */
    public InputStream getInputStream(String fileName) throws FileNotFoundException {
        // Names are resolved as servlet context resources, not file system paths; a missing
        // resource returns null and is turned into FileNotFoundException.
        InputStream is = getServletContext().getResourceAsStream(fileName);
        if (is == null) {
            throw new FileNotFoundException(fileName);
        }
        return is;
    }

    /* (non-Javadoc)
     * @see de.dfki.util.io.FileAccess#getReader(java.lang.String)
     */
    public Reader getReader(String fileName) throws FileNotFoundException {
        InputStream is = getInputStream(fileName);
        // Decodes with the platform default charset.
        return new InputStreamReader(is);
    }

    /* (non-Javadoc)
     * @see de.dfki.util.io.FileAccess#getAbsoluteFilename(java.lang.String)
     */
    public String getAbsoluteFilename(String relFilename) {
        // Absolute names are returned unchanged; relative ones are joined to the webapp's real
        // path, so "data/a.txt" becomes real path, separator, "data/a.txt". A null name throws
        // NullPointerException from File.
        File f = new File(relFilename);
        if (f.isAbsolute()) {
            return relFilename;
        }
        return getCurrentWorkingDirectory() + File.separator + relFilename;
    }

    /* (non-Javadoc)
     * @see de.dfki.util.io.FileAccess#getAbsoluteFile(java.lang.String)
     */
    public File getAbsoluteFile(String fileName) {
        return new File(getAbsoluteFilename(fileName));
    }

    /* (non-Javadoc)
     * @see de.dfki.util.io.FileAccess#getCurrentWorkingDirectory()
     */
    public String getCurrentWorkingDirectory() {
        return getServletContext().getRealPath("");
    }

    /* (non-Javadoc)
     * @see de.dfki.util.io.FileAccess#getOutputStream(java.lang.String)
     */
    public OutputStream getOutputStream(String fileName) throws Exception {
        // Writing goes to the real file system path, unlike reading, which goes through context
        // resources.
        String absFilename = getAbsoluteFilename(fileName);
        return new FileOutputStream(absFilename);
    }
}
