package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Stored settings outlive a restart: the program, started three times with the same record store,
 * logs on with typed credentials, then by itself straight to the main menu, and after a log off
 * asks for credentials again.
 */
public class RestartTest {
    @Test
    public void storedCredentialsLogOnAfterRestartUntilLogOff() throws Exception {
        int port = Harness.freePort();
        Harness.Output server = Harness.startServer(port, "account=alice:secret:1234000:EUR");
        try {
            File home = Files.createTempDirectory("home").toFile();
            File jad = Harness.jad(port);
            Harness.runProgram(RestartTest.class, home, jad, "login:alice:secret", "await:102");
            Harness.runProgram(RestartTest.class, home, jad, "await:102", "menu", "logout", "await:103");
            server.await(0, 10000, "request type=22");
            Harness.runProgram(RestartTest.class, home, jad, "await:104");
            assertEquals(2, server.count("user=alice result=ok"));
        } finally {
            server.stop();
        }
    }

    /** One start of the program with the record store on disk, doing the actions it is given. */
    public static void main(String[] args) throws Exception {
        Harness.Events events = new Harness.Events(102, 103, 104);
        Harness.startProgramOnDisk(args[0]);
        int from = 0;
        for (int i = 1; i < args.length; i++) {
            String[] action = args[i].split(":");
            if (action[0].equals("login")) {
                Vccb.account.setCredentials(action[1], action[2]);
            } else if (action[0].equals("logout")) {
                Vccb.account.logOff();
            } else if (action[0].equals("menu")) {
                Harness.awaitForm(MainMenuForm.class, 10000);
                assertFalse(events.ids().contains(104));
            } else {
                from = events.await(from, Integer.parseInt(action[1]), 20000) + 1;
            }
        }
        Harness.actionsDone();
    }
}
