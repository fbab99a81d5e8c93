package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Stored settings outlive a restart: the program, started three times with the same record store,
 * logs on with typed credentials, then by itself, and after a log off asks for credentials again.
 */
public class RestartTest {
    @Test
    public void storedCredentialsLogOnAfterRestartUntilLogOff() throws Exception {
        int port = Harness.freePort();
        Harness.Output server = Harness.startServer(port, "account=alice:secret:1234000:EUR");
        try {
            File home = Files.createTempDirectory("home").toFile();
            File jad = Harness.jad(port);
            run(home, jad, "login:alice:secret", "await:102");
            run(home, jad, "await:102", "logout", "await:103");
            run(home, jad, "await:104");
            assertEquals(2, server.count("user=alice result=ok"));
            assertEquals(1, server.count("request type=22"));
        } finally {
            server.stop();
        }
    }

    private static void run(File home, File jad, String... actions) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(Harness.java(), "-Duser.home=" + home,
                "-Djava.awt.headless=true", "-cp", Harness.classPath(), RestartTest.class.getName(), jad.getPath()));
        command.addAll(Arrays.asList(actions));
        Harness.Output program = new Harness.Output(new ProcessBuilder(command).redirectErrorStream(true).start());
        program.process.waitFor(60, TimeUnit.SECONDS);
        program.await(0, 1000, "actions done");
    }

    /** One start of the program with the record store on disk, doing the actions it is given. */
    public static void main(String[] args) throws Exception {
        Harness.Events events = new Harness.Events(102, 103, 104);
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "--rms", "file", "--propertiesjad", args[0],
                "com.mobilevoip.AppController"});
        int from = 0;
        for (int i = 1; i < args.length; i++) {
            String[] action = args[i].split(":");
            if (action[0].equals("login")) {
                Vccb.account.login(action[1], action[2]);
            } else if (action[0].equals("logout")) {
                Vccb.account.logout();
            } else {
                from = events.await(from, Integer.parseInt(action[1]), 20000) + 1;
            }
        }
        System.out.println("actions done");
        System.exit(0);
    }
}
