package de.dfki.util.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.util.logging.Logger;

/**
 * Some handy file related tools, mostly missing (or missed ;-) in the standard
 * java classes.
 * <p/>
 * Purposes and goals: Search for missing file type classes that *should* have
 * been there. Use of the classes should be easy and intuitive (read: as far as we
 * know how easy/intuitive it is ;-).
 */
public class Files {

    public static final String USER_DIR_PROPERTY = "user.dir";
    public static final int MAX_COPY_BUFFER_SIZE = 2048;
    private static final Logger mLog = Logger.getLogger(Files.class.getName());

    public static Logger log() {
        return mLog;
    }

    /**
     * Returns the directory which is considered to be the
     * current working directory.
     */
    public static String currentWorkingDir() {
        // Follows the user.dir system property; StdFileAccess resolves relative names against it.
        return System.getProperty(USER_DIR_PROPERTY);
    }

    /**
     * Null yields null; surrounding whitespace is trimmed first, unlike in getAbsoluteFile.
     */
    public static String getAbsoluteFilename(String relFilename) {
        if (relFilename == null) {
            return null;
        }
        // normalize
        relFilename = relFilename.trim();
        return new File(relFilename).getAbsolutePath();
    }

    public static File getAbsoluteFile(String relFilename) {
        if (relFilename == null) {
            return null;
        }
        return new File(relFilename).getAbsoluteFile();
    }

    /**
     * Creates the file specified including all parent directories.
     *
     * @param f
     * @throws IOException
     */
    public void createNewFile(File f) throws IOException {
        // Create directory structure
        File parentFile = f.getParentFile();
        // A file in the current directory has no parent. An existing file is left as is, since
        // createNewFile then just returns false.
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // Create file
        f.createNewFile();
    }

    /**
     * Reads all lines of the reader into a string, each line terminated by
     * the platform line separator.
     */
    public static String readerToString(Reader reader) throws IOException {
        // Every line, the last included, ends in the platform separator, so "a\r\nb" becomes "a",
        // separator, "b", separator; an empty reader gives "". The reader is not closed here.
        BufferedReader br = new BufferedReader(reader);
        StringWriter sr = new StringWriter();
        PrintWriter pw = new PrintWriter(sr);
        String line = null;
        while ((line = br.readLine()) != null) {
            pw.println(line);
        }
        pw.close();
        return sr.getBuffer().toString();
    }

    public static String fileToString(String fileName) throws IOException {
        // The reader is closed even when reading fails.
        FileReader fr = new FileReader(getAbsoluteFilename(fileName));
        try {
            return readerToString(fr);
        } finally {
            fr.close();
        }
    }

    public static void copy(String source, String target) throws IOException {
        copy(new File(source), new File(target));
    }

    public static void copy(File in, File out) throws IOException {
        FileChannel sourceChannel = new FileInputStream(in).getChannel();
        FileChannel destinationChannel = null;
        try {
            // Overwrites an existing target; if opening it fails, the finally block still closes
            // the source channel.
            destinationChannel = new FileOutputStream(out).getChannel();
            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
        } finally {
            // close the channels
            sourceChannel.close();
            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }
    }

    /**
     * Escapes "_", "/" and ":" so the name can be used as a file name.
     */
    public static String toFilename(String someName) {
        // "_" must be replaced first, otherwise the "_" in "_S" and "_C" would be escaped again.
        // Example: "a_b/c:d" becomes "a_Ub_Sc_Cd". Null input throws NullPointerException.
        return someName.replaceAll("_","_U").replaceAll("/", "_S").replaceAll(":", "_C");
    }
}
