package unnamed;

import static org.junit.Assert.assertFalse;

import java.security.MessageDigest;

import org.junit.Test;

/**
 * The start with stored credentials: the program logs on by itself and goes straight to the main
 * menu, never asking for credentials.
 */
public class AutoLogonTest {
    static Harness.Events events = new Harness.Events(102, 104);

    @Test
    public void storedCredentialsGoStraightToMainMenu() throws Exception {
        int port = Harness.freePort();
        Harness.Output server = Harness.startServer(port, "account=alice:secret:1234000:EUR");
        try {
            String hash = TextUtils.toHex(MessageDigest.getInstance("MD5").digest("secret".getBytes("UTF-8")));
            Harness.startProgram(port, "username: alice", "md5Password: " + hash, "userLogout: 0");
            events.await(0, 102, 10000);
            Harness.awaitForm(MainMenuForm.class, 10000);
            assertFalse(events.ids().contains(104));
            server.await(0, 10000, "user=alice result=ok");
        } finally {
            server.stop();
        }
    }
}
