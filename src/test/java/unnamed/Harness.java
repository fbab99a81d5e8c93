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
        headless("memory", jad(port, properties).getPath());
    }

    /**
     * Runs the main of a driver class in a JVM of its own, with the record store on disk under
     * home, and returns its output once it has printed "actions done".
     */
    static Output runProgram(Class<?> driver, File home, File jad, String... actions) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(java(), "-Duser.home=" + home,
                "-Djava.awt.headless=true", "-cp", classPath(), driver.getName(), jad.getPath()));
        command.addAll(Arrays.asList(actions));
        Output program = new Output(new ProcessBuilder(command).redirectErrorStream(true).start());
        try {
            program.process.waitFor(60, java.util.concurrent.TimeUnit.SECONDS);
            program.await(0, 1000, "actions done");
            return program;
        } finally {
            program.process.destroyForcibly();
        }
    }

    /** Starts the program in a driver's JVM with the record store on disk. */
    static void startProgramOnDisk(String jad) {
        headless("file", jad);
    }

    private static void headless(String rms, String jad) {
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", rms,
                "--propertiesjad", jad, "com.mobilevoip.AppController"});
    }

    /** Ends a driver's JVM once the last request has had time to reach the server. */
    static void actionsDone() throws InterruptedException {
        System.out.println("actions done");
        Thread.sleep(500);
        System.exit(0);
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

        /** Waits for the next event with id at or after index from; returns its index. */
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

    /** The form the toolkit shows now. */
    static UiForm form() {
        return Display.getInstance().getCurrentForm();
    }

    /** Waits until the toolkit shows a form of the given class, and returns it. */
    static <T> T awaitForm(Class<T> type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!type.isInstance(form())) {
            if (System.currentTimeMillis() > end) {
                fail("Shown: " + form() + ", not a " + type.getSimpleName());
            }
            Thread.sleep(20);
        }
        settle();
        return type.cast(form());
    }

    /** Waits until the dispatch thread has handled what is queued and the screen is painted. */
    static void settle() throws InterruptedException {
        final Object done = new Object();
        final int[] ran = {0};
        final Runnable mark = new Runnable() {
            public void run() {
                synchronized (done) {
                    ran[0]++;
                    done.notifyAll();
                }
            }
        };
        Display.getInstance().callSerially(new Runnable() {
            public void run() {
                // Then after the repaint requests the dispatched input made on the event thread.
                javax.microedition.lcdui.Display.getDisplay(com.mobilevoip.AppController.getInstance()).callSerially(mark);
                mark.run();
            }
        });
        synchronized (done) {
            long end = System.currentTimeMillis() + 10000;
            while (ran[0] < 2 && System.currentTimeMillis() < end) {
                done.wait(100);
            }
        }
        canvas().serviceRepaints();
    }

    static javax.microedition.lcdui.Canvas canvas() {
        try {
            java.lang.reflect.Field field = Display.class.getDeclaredField("canvas");
            field.setAccessible(true);
            return (javax.microedition.lcdui.Canvas)field.get(Display.getInstance());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls one of the canvas's input methods, as the emulator does for a key or the pointer. */
    static void input(String method, int... values) throws Exception {
        Class<?>[] types = new Class<?>[values.length];
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            types[i] = int.class;
            args[i] = values[i];
        }
        java.lang.reflect.Method m = javax.microedition.lcdui.Canvas.class.getDeclaredMethod(method, types);
        m.setAccessible(true);
        m.invoke(canvas(), args);
        settle();
    }

    /** Taps the middle of the component on the screen. */
    static void tap(UiComponent component) throws Exception {
        int x = component.getAbsoluteX() + component.getWidth() / 2;
        int y = component.getAbsoluteY() + component.getHeight() / 2;
        input("pointerPressed", x, y);
        input("pointerReleased", x, y);
    }

    /** Presses and releases a key of the phone (a digit, '*', '#' or a negative game key). */
    static void key(int keyCode) throws Exception {
        input("keyPressed", keyCode);
        input("keyReleased", keyCode);
    }

    /** Fires the soft-key command with this label on the screen shown now. */
    static void command(String label) throws Exception {
        javax.microedition.lcdui.Displayable shown = shown(javax.microedition.lcdui.Displayable.class);
        java.lang.reflect.Method commands = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        java.lang.reflect.Method listener = javax.microedition.lcdui.Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        for (Object command : (java.util.Vector<?>)commands.invoke(shown)) {
            if (((javax.microedition.lcdui.Command)command).getLabel().equals(label)) {
                ((javax.microedition.lcdui.CommandListener)listener.invoke(shown))
                        .commandAction((javax.microedition.lcdui.Command)command, shown);
                settle();
                return;
            }
        }
        fail("No command " + label + " on " + shown);
    }

    /** Types text into a field: a tap opens the phone's text editor, then OK copies it back. */
    static void type(TextSetting field, String text) throws Exception {
        tap(field);
        javax.microedition.lcdui.Displayable box = shown(javax.microedition.lcdui.TextBox.class);
        ((javax.microedition.lcdui.TextBox)box).setString(text);
        command("OK");
        shown(javax.microedition.lcdui.Canvas.class);
    }

    /**
     * Waits for the lcdui screen of this type: MicroEmulator makes a screen current a moment after
     * setCurrent, on its event thread.
     */
    static javax.microedition.lcdui.Displayable shown(Class<?> type) throws InterruptedException {
        javax.microedition.lcdui.Display display = javax.microedition.lcdui.Display.getDisplay(com.mobilevoip.AppController.getInstance());
        long end = System.currentTimeMillis() + 5000;
        while (!type.isInstance(display.getCurrent()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return display.getCurrent();
    }

    /** Finds the first component of the type under root whose text (if any) equals text. */
    static <T extends UiComponent> T find(SettingsGroup root, Class<T> type, String text) {
        for (int i = 0; i < root.getComponentCount(); i++) {
            UiComponent child = root.getComponentAt(i);
            if (type.isInstance(child) && (text == null
                    || child instanceof TextItem && text.equals(((TextItem)child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof SettingsGroup) {
                T found = find((SettingsGroup)child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
