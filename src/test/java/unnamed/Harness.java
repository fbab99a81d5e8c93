package unnamed;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test support: the replacement server in a JVM of its own, the program started in this JVM by the
 * headless MicroEmulator host, and a recorder of the events the program posts.
 */
final class Harness {
    private Harness() {
    }

    static String classPath() {
        String path = System.getProperty("surefire.test.class.path");
        return path != null ? path : System.getProperty("java.class.path");
    }

    static String java() {
        return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    }

    static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        try {
            return socket.getLocalPort();
        } finally {
            socket.close();
        }
    }

    /** Writes the application properties a run is given: the server's address and extra lines. */
    static File jad(int port, String... properties) throws IOException {
        File file = File.createTempFile("program", ".jad");
        file.deleteOnExit();
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        out.write("MIDlet-Name: VoIP client\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.0.0\n");
        out.write("connectionHost: 127.0.0.1\nconnectionPort: " + port + "\nconnectionSsl: 0\n");
        for (String property : properties) {
            out.write(property + "\n");
        }
        out.close();
        return file;
    }

    /** Starts the program's MIDlet in this JVM, as the README's headless command does. */
    static void startProgram(int port, String... properties) throws IOException {
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory",
                "--propertiesjad", jad(port, properties).getPath(), "com.mobilevoip.AppController"});
    }

    /** Lines a process prints, collected by a thread of their own. */
    static final class Output {
        final Process process;
        final List<String> lines = new ArrayList<String>();

        Output(final Process process) {
            this.process = process;
            Thread reader = new Thread() {
                public void run() {
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                        for (String line = in.readLine(); line != null; line = in.readLine()) {
                            synchronized (Output.this) {
                                lines.add(line);
                                Output.this.notifyAll();
                            }
                        }
                    } catch (IOException e) {
                    }
                }
            };
            reader.setDaemon(true);
            reader.start();
        }

        /** Waits for a line holding every fragment, from line index from on; returns its index. */
        synchronized int await(int from, long millis, String... fragments) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            for (int i = from;; ) {
                for (; i < this.lines.size(); i++) {
                    boolean all = true;
                    for (String fragment : fragments) {
                        all &= this.lines.get(i).contains(fragment);
                    }
                    if (all) {
                        return i;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    fail("No line with " + Arrays.asList(fragments) + " in:\n" + String.join("\n", this.lines));
                }
                this.wait(left);
            }
        }

        synchronized int count(String fragment) {
            int n = 0;
            for (String line : this.lines) {
                if (line.contains(fragment)) {
                    n++;
                }
            }
            return n;
        }

        void command(String line) throws IOException {
            this.process.getOutputStream().write((line + "\n").getBytes("UTF-8"));
            this.process.getOutputStream().flush();
        }

        void stop() {
            this.process.destroy();
        }
    }

    /** Starts the replacement server on a free port with the given configuration. */
    static Output startServer(int port, String... configuration) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(java(), "-cp", classPath(),
                "unnamed.ReplacementServer", Integer.toString(port)));
        command.addAll(Arrays.asList(configuration));
        Output server = new Output(new ProcessBuilder(command).redirectErrorStream(true).start());
        server.await(0, 20000, "listening");
        return server;
    }

    /** Records the events posted for the ids it is given, from the moment it is made. */
    static final class Events implements MessageHandler {
        final List<Object[]> seen = new ArrayList<Object[]>();

        Events(int... ids) {
            for (int id : ids) {
                EventBus.register(id, this);
            }
        }

        public synchronized void update(int id, Object source, Object data) {
            this.seen.add(new Object[] {id, source, data});
            this.notifyAll();
        }

        /** Waits for the next event with id after index from; returns its index. */
        synchronized int await(int from, int id, long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            for (int i = from;; ) {
                for (; i < this.seen.size(); i++) {
                    if (((Integer)this.seen.get(i)[0]) == id) {
                        return i;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    fail("No event " + id + "; seen " + this.ids());
                }
                this.wait(left);
            }
        }

        synchronized Object source(int index) {
            return this.seen.get(index)[1];
        }

        synchronized List<Integer> ids() {
            List<Integer> ids = new ArrayList<Integer>();
            for (Object[] event : this.seen) {
                ids.add((Integer)event[0]);
            }
            return ids;
        }
    }
}
