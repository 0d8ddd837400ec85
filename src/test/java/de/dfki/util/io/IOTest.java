/*
 * Exercises the file-access layer. StdFileAccess resolves names against the working directory, and
 * FileIO reads and writes through whichever FileAccess is current; setting a servlet context sends
 * reads to that context's resources instead. Also covers the Files helpers, StreamPlumber copying
 * one input to several outputs, and URLEncoderOutputStream. The servlet test replaces the standard
 * FileAccess for the whole process, so it puts back a fresh StdFileAccess in finally to keep later
 * tests unaffected.
 */
package de.dfki.util.io;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;

import javax.servlet.ServletContext;

import org.junit.Test;

public class IOTest {

  @Test
  public void standardAccessReadsRelativeAndAbsoluteNames() throws Exception {
    FileAccess std = new StdFileAccess();
    // A relative name gets user.dir and the platform separator in front of it; the absolute name
    // on the next line comes back unchanged.
    assertEquals(System.getProperty("user.dir") + File.separator + "cfg/config.xml", std.getAbsoluteFilename("cfg/config.xml"));
    assertEquals("/tmp/x", std.getAbsoluteFilename("/tmp/x"));
    // This relies on cfg/config.xml existing under the working directory.
    assertTrue(Files.readerToString(FileIO.getReader("cfg/config.xml")).contains("<config>"));

    File file = File.createTempFile("iotest", ".txt");
    OutputStream os = FileIO.getOutputStream(file.getAbsolutePath());
    os.write("written".getBytes());
    os.close();
    // readerToString ends each line with a newline, so the file content "written" comes back as
    // "written\n".
    assertEquals("written\n", Files.readerToString(new StringReader(new String(FileIO.getInputStream(file.getPath()).readAllBytes()))));
  }

  @Test
  public void servletContextServesTheReads() throws Exception {
    // A dynamic proxy plays the ServletContext. getResourceAsStream returns a stream of "resource
    // " plus the path, or null for "/missing", and every other call returns the string "/webapp".
    ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { ServletContext.class },
        (proxy, method, args) -> !method.getName().equals("getResourceAsStream") ? "/webapp"
            : args[0].equals("/missing") ? null : new ByteArrayInputStream(("resource " + args[0]).getBytes()));
    FileIO.setContext(context);
    try {
      assertTrue(FileIO.runsInServletContext());
      assertEquals("resource /WEB-INF/a.txt\n", Files.readerToString(FileIO.getReader("/WEB-INF/a.txt")));
      try {
        // A null resource from the context must surface as FileNotFoundException.
        FileIO.getReader("/missing");
        fail("missing resource read");
      } catch (FileNotFoundException e) {
      }
      // Relative names now resolve against the proxy's "/webapp", so "rel" becomes "/webapp" +
      // separator + "rel".
      assertEquals("/webapp" + File.separator + "rel", FileAccess.std().getAbsoluteFilename("rel"));
    } finally {
      FileAccess.setStdFileAccess(new StdFileAccess());
    }
  }

  @Test
  public void filesCopyReadAndCreate() throws Exception {
    File dir = java.nio.file.Files.createTempDirectory("files").toFile();
    File created = new File(dir, "a/b/c.txt");
    // createNewFile also has to create the missing directories a and b.
    new Files().createNewFile(created);
    assertTrue(created.isFile());

    File source = new File(dir, "source.txt");
    java.nio.file.Files.write(source.toPath(), "one\ntwo".getBytes());
    Files.copy(source.getPath(), created.getPath());
    // The same trailing-newline rule applies here: "one\ntwo" reads back as "one\ntwo\n".
    assertEquals("one\ntwo\n", Files.fileToString(created.getPath()));
    // Lists this process's open descriptors through the Linux /proc tree, to show that copy left
    // no handle open on the target file.
    File[] descriptors = new File("/proc/self/fd").listFiles();
    for (int i = 0; i < descriptors.length; ++i)
      assertNotEquals(created.getCanonicalPath(), descriptors[i].getCanonicalPath());
    // Worked example: "_" becomes "_U", "/" becomes "_S" and ":" becomes "_C", giving
    // "a_Ub_Sc_Cd".
    assertEquals("a_Ub_Sc_Cd", Files.toFilename("a_b/c:d"));
  }

  @Test
  public void plumberCopiesToEachOutput() throws Exception {
    byte[] data = new byte[10000];
    for (int i = 0; i < data.length; ++i)
      data[i] = (byte) i;
    StreamPlumber bytes = new StreamPlumber(new ByteArrayInputStream(data));
    ByteArrayOutputStream out1 = new ByteArrayOutputStream();
    ByteArrayOutputStream out2 = new ByteArrayOutputStream();
    assertTrue(bytes.addOutPipe(out1));
    assertTrue(bytes.addOutPipe(out2));
    // A byte-stream plumber refuses a Writer as a sink and reports this by returning false.
    assertFalse(bytes.addOutPipe(new StringWriter()));
    assertTrue(bytes.plumb());
    // plumb starts the copy; waitFor blocks until it is done, and only then are both outputs
    // complete.
    bytes.waitFor();
    assertArrayEquals(data, out1.toByteArray());
    assertArrayEquals(data, out2.toByteArray());

    StringWriter chars = new StringWriter();
    // No plumb call is made here; the test relies on the reader-and-writer constructor starting
    // the copy itself.
    new StreamPlumber(new StringReader("some chars"), chars).waitFor();
    assertEquals("some chars", chars.toString());
  }

  @Test
  public void encoderStreamEncodesLikeURLEncoder() throws Exception {
    // Mixes a space, reserved characters, a non-ASCII letter, characters URLEncoder leaves alone
    // (., -, *, _) and ones it escapes (/, ~).
    String text = "a b&c=\u00e4/~*._-Z9";
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    OutputStream encoder = new URLEncoderOutputStream(out);
    encoder.write(text.getBytes("UTF-8"));
    encoder.close();
    // The encoder fed the UTF-8 bytes must produce exactly what URLEncoder gives for the same
    // text.
    assertEquals(URLEncoder.encode(text, "UTF-8"), out.toString());
  }
}
