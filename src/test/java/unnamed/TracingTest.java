/*
 * Starts the program with console, file and network tracing on and checks that the start-up trace
 * line reaches all three, including a trace file whose path is blocked at first. It then turns on
 * onlyForcedTrace through the live settings and checks that a plain log line reaches neither the
 * console nor the file.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The trace reaches the console, a file and a network listener as the settings say, and
 * onlyForcedTrace silences it.
 */
public class TracingTest {
    @Test
    public void traceReachesConsoleFileAndNetworkUntilOnlyForced() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        // Points the home folder at a fresh temporary one, so the emulated c: drive and the trace
        // file live under it.
        System.setProperty("user.home", home.getPath());
        final ByteArrayOutputStream console = new ByteArrayOutputStream();
        final PrintStream original = System.out;
        // Only println(String) is overridden: such lines land in the buffer and still show on the
        // real console.
        System.setOut(new PrintStream(console, true) {
            public void println(String line) {
                super.println(line);
                original.println(line);
            }
        });
        // the trace file cannot be opened at first: a folder stands in its place
        File file = new File(home, ".microemulator/filesystem/c/test.trc");
        // A folder at the file's own path keeps the program from opening the trace file at start.
        assertTrue(file.mkdirs());
        // Port 0 lets the system pick a free port, which is passed on as networkTracePort.
        ServerSocket listener = new ServerSocket(0);
        Harness.startProgram(Harness.freePort(), "consoleTraceEnabled: 1", "fileTraceEnabled: 1",
                "fileTracePath: file:///c/", "fileTraceFile: test.trc", "networkTraceEnabled: 1",
                "networkTraceEndPoint: 127.0.0.1", "networkTracePort: " + listener.getLocalPort());

        assertTrue(console.toString("UTF-8").contains("Vccb init OK"));
        listener.setSoTimeout(10000);
        Socket socket = listener.accept();
        socket.setSoTimeout(10000);
        BufferedReader network = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        String line;
        // Each read waits at most ten seconds, set by the socket timeout above.
        do {
            line = network.readLine();
        } while (!line.contains("Vccb init OK"));
        // With the folder gone, the loop polls up to 100 times, 100 ms apart (about ten seconds),
        // until the file exists and holds the start-up line.
        Files.delete(file.toPath());
        for (int i = 0; i < 100 && !(file.exists() && new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("Vccb init OK")); i++) {
            Thread.sleep(100);
        }
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("Vccb init OK"));

        AppGlobals.instance.settings.put("onlyForcedTrace", 1);
        Vccb.connection.applySettings();
        AppGlobals.instance.trace.log("after onlyForcedTrace");
        // The pause gives any trace output time to be written before its absence is checked.
        Thread.sleep(500);
        assertFalse(console.toString("UTF-8").contains("after onlyForcedTrace"));
        assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("after onlyForcedTrace"));
        System.setOut(original);
    }
}
