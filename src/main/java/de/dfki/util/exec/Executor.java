/*
 * Runs an external command with an optional environment and reports whether it succeeded; the
 * command is given either as one command string or as an argument array. execute starts the
 * process and two StreamGobbler threads. These copy the process's standard output and error, line
 * by line with a prefix, to a PrintStream the caller supplies. It waits for the process and then
 * joins both threads before reading the exit code, so all output has been printed when it returns.
 */
package de.dfki.util.exec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * executes a program
 */
public class Executor {

    private String mToExecute;
    /**
     * Each constructor sets one command form and nulls the other.
     */
    private String[] mToExecuteArr;
    private String[] mEnvironment;

    // class used for creating threads which fetch all information from a stream and
    // write it to a certain output stream
    public static class StreamGobbler extends Thread {

        private static Logger mLog = Logger.getLogger(StreamGobbler.class.getName());

        public static Logger log() {
            return mLog;
        }

        private String mType;

        private InputStream mInputStream;

        private PrintStream mOutputStream;

        public StreamGobbler(InputStream is, String type) {
            this(is, type, null);
        }

        public StreamGobbler(InputStream is, String type, PrintStream ps) {
            mType = type;
            mInputStream = is;
            mOutputStream = ps;
        }

        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(mInputStream);
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                // Lines are read to end of stream even when there is no target, which keeps the
                // child's pipe drained so it does not stall on a full buffer.
                while ((line = br.readLine()) != null) {
                    if (mOutputStream != null) {
                        mOutputStream.println(mType + line);
                        mOutputStream.flush();
                    }
                }
            } catch (IOException e) {
                log().log(Level.SEVERE, "Error while fetching stream", e);
            }
        }
    }

    public Executor(String toExecute) {
        this(toExecute, null);
    }

    public Executor(String toExecute, String[] env) {
        mToExecute = toExecute;
        mToExecuteArr = null;
        mEnvironment = env;
    }

    public Executor(String[] execArr, String[] env) {
        mToExecute = null;
        mToExecuteArr = execArr;
        mEnvironment = env;
    }

    /**
     * Runs the command, printing its output and error streams to the given stream.
     *
     * @return true if there was nothing to execute or the process exited with 0
     */
    public boolean execute(PrintStream ps) {
        boolean ok = true;
        Runtime runtime = Runtime.getRuntime();
        // If both forms are null or empty, this counts as success and no process is started.
        if ((mToExecute == null || mToExecute.length() == 0)
                && (mToExecuteArr == null || mToExecuteArr.length == 0)) {
            return true;
        }
        try {
            Process p = null;
            if (mToExecute != null) {
                p = runtime.exec(mToExecute, mEnvironment);
            } else {
                p = runtime.exec(mToExecuteArr, mEnvironment);
            }

            // Both gobblers print to the same stream, so output and error lines may interleave.
            StreamGobbler outGobbler = new StreamGobbler(p.getInputStream(), "> ", ps);
            StreamGobbler errGobbler = new StreamGobbler(p.getErrorStream(), "Error: ", ps);
            outGobbler.start();
            errGobbler.start();

            p.waitFor();
            // Joining after waitFor makes sure both streams have been copied out before the result
            // is returned.
            outGobbler.join();
            errGobbler.join();

            ok = (p.exitValue() == 0);
        } catch (Exception e) {
            ok = false;
            ps.println(e);
        } finally {
            if (!ok)
                ps.println("execution not successful !");
        }
        return ok;
    }
}
