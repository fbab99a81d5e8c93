/*
 * Drives the program from start-up against a scripted local server, through connecting, a refused
 * and then an accepted log-on, contacts, caller-id push, the alive and ack exchanges, a
 * server-requested reconnect, registration results, log-off and a log-on after registration. The
 * server's script lines and the events recorded from the program's event bus are the two things
 * each test waits on or inspects. The tests run in name order and share one program and one
 * server, so each test starts from the state the previous ones left. Most tests note
 * `events.seen.size()` before acting so that only later events count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Connect, log on, balance and log off, from the program's start against the replacement server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogonTest {
    /**
     * Started once for the class; its output lines are searched by `await` and `count`, and
     * `command` sends it script commands.
     */
    static Harness.Output server;
    /**
     * Created with the event ids the tests await or look for; `await` returns an index into
     * `seen`, which `source` and `ids()` then read.
     */
    static Harness.Events events = new Harness.Events(101, 102, 103, 104, 105, 106, 108, 109, 120, 121, 122, 130, 131, 150, 151, 152, 201, 202);

    @BeforeClass
    public static void start() throws Exception {
        int port = Harness.freePort();
        // The tests expect this account's balance figure 1234000 and currency EUR to appear as
        // "12.34" and the euro sign, and the two contacts to arrive as "Bob Smith" and "Ann Lee".
        server = Harness.startServer(port, "account=alice:secret:1234000:EUR:+15550100",
                "contact=Bob:Smith:+442071234567", "contact=Ann:Lee:+15550199");
        Harness.startProgram(port, "CallerID_alice: +15550100");
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void a_connectAsksForProviderListAndCredentials() throws Exception {
        events.await(0, 201, 10000);
        events.await(0, 104, 10000);
        server.await(0, 10000, "request type=23");
        assertTrue(events.source(events.await(0, 150, 10000)) instanceof SortedList);
    }

    @Test
    public void b_wrongPasswordIsRefusedAndForgotten() throws Exception {
        int from = events.seen.size();
        Vccb.account.setCredentials("alice", "wrong");
        // A refused password is expected to give event 108 with source 2.
        assertEquals(2, events.source(events.await(from, 108, 10000)));
        server.await(0, 10000, "user=alice result=badpassword");
        // A refused password must leave no stored hash behind.
        assertNull(AppGlobals.instance.settings.getString("md5Password"));
        events.await(from, 104, 10000);
    }

    @Test
    public void c_logonBringsNumbersAndBalance() throws Exception {
        int from = events.seen.size();
        Vccb.account.setCredentials("alice", "secret");
        events.await(from, 102, 10000);
        Vector numbers = (Vector)events.source(events.await(from, 131, 10000));
        assertEquals("+15550100", ((PhoneNumber)numbers.elementAt(0)).getNumber());
        assertEquals("\u20AC", events.source(events.await(from, 106, 10000)));
        assertEquals("12.34", events.source(events.await(from, 105, 10000)));
        assertTrue(Vccb.account.isLoggedOn());
        assertFalse(Vccb.account.isLoggedOff());
        // After a good log-on, the stored setting is the hex form of the account's password hash.
        assertEquals(TextUtils.toHex(Vccb.account.getPasswordHash()), AppGlobals.instance.settings.getString("md5Password"));
    }

    @Test
    public void d_contactsPushedAfterLogon() throws Exception {
        // Searches from index 0, not from a fresh start point, because the contacts may already
        // have arrived during the log-on test.
        int first = events.await(0, 120, 10000);
        int second = events.await(first + 1, 120, 10000);
        assertEquals("Bob Smith", ((CallerDisplayName)events.source(first)).getDisplayName());
        assertEquals("Ann Lee", ((CallerDisplayName)events.source(second)).getDisplayName());
        events.await(second, 122, 10000);
    }

    @Test
    public void e_pushedNumbersSetStoredCallerId() throws Exception {
        int from = events.seen.size();
        server.command("numbers alice +15550100");
        assertEquals("+15550100", ((PhoneNumber)events.source(events.await(from, 109, 10000))).getNumber());
        assertEquals("+15550100", Vccb.account.profile.getCallerId().getNumber());
    }

    @Test
    public void f_aliveExchangeKeepsTheLink() throws Exception {
        // Counting the lines that match the empty text gives the starting point from which the new
        // requests below are looked for.
        int line = server.count("");
        // Reaches the private `impl` and its `aliveTimer` by reflection, so the alive timer's
        // expiry can be run at once instead of waiting for it.
        java.lang.reflect.Field impl = Account.class.getDeclaredField("impl");
        impl.setAccessible(true);
        AccountPrivate account = (AccountPrivate)impl.get(Vccb.account);
        java.lang.reflect.Field alive = AccountPrivate.class.getDeclaredField("aliveTimer");
        alive.setAccessible(true);
        // Holds `AppGlobals.instance.lock` around the call, as the hand-built event in the
        // registration test does.
        synchronized (AppGlobals.instance.lock) {
            account.timerExpiry(alive.get(account));
        }
        server.await(line, 10000, "request type=9");
        // the link supervision: a second without data sends an ack request, which the server answers
        int from = events.seen.size();
        // With a 1000 ms timer and a 6 second sleep, the timer can expire several times; each
        // expiry should only bring an ack request that the server answers.
        Vccb.connection.startConnectionTimer(1000);
        Thread.sleep(6000);
        Vccb.connection.stopConnectionTimer();
        server.await(line, 1000, "request ack");
        assertEquals(-1, events.ids().subList(from, events.seen.size()).indexOf(202));
        assertEquals(1, server.count("connection 1 open"));
        assertEquals(0, server.count("connection 2 open"));
    }

    @Test
    public void g_reconnectRequestReconnectsAndLogsOnAgain() throws Exception {
        int from = events.seen.size();
        server.command("reconnect");
        server.await(0, 10000, "connection 2 open");
        events.await(from, 102, 10000);
        // Finds the first "result=ok" line and then looks for a second one after it, which proves
        // a fresh log-on on the new connection.
        server.await(server.await(0, 1000, "user=alice result=ok") + 1, 10000, "user=alice result=ok");
    }

    @Test
    public void h_registrationResultGivesOneEvent() throws Exception {
        int from = events.seen.size();
        server.command("register fail Name taken");
        assertEquals("Name taken", events.source(events.await(from, 152, 10000)));
        from = events.seen.size();
        server.command("register ok");
        events.await(from, 151, 10000);
        // Gives a late 152 half a second to show up, so that its absence means something.
        Thread.sleep(500);
        assertEquals(-1, events.ids().subList(from, events.seen.size()).indexOf(152));
        // a reply with no result but a user response of 1 is a success as well
        from = events.seen.size();
        synchronized (AppGlobals.instance.lock) {
            // Builds a reply by hand: message type 25 with a user response of 1 and no result
            // field, wrapped in a `MessageTypes` and posted as event 203.
            LogonProtocol reply = LogonProtocol.getInstance();
            reply.reset();
            reply.messageType.setPresent();
            reply.messageType.messageType.value = 25;
            reply.userResponse.setPresent();
            reply.userResponse.response.value = 1;
            MessageTypes message = new MessageTypes();
            message.userAccountMessage.setPresent();
            message.userAccountMessage.message.encode(reply);
            EventBus.post(203, message, null);
        }
        // Exactly one event, 151, may follow; a 152 or any duplicate would change the list.
        assertEquals(Arrays.asList(151), events.ids().subList(from, events.seen.size()));
    }

    @Test
    public void i_logOffReachesServer() throws Exception {
        int from = events.seen.size();
        Vccb.account.logOff();
        events.await(from, 103, 10000);
        server.await(0, 10000, "request type=22 user=alice");
        // Logging off stores `userLogout` as 1.
        assertEquals(1, AppGlobals.instance.settings.getInt("userLogout"));
    }

    @Test
    public void j_registrationLogsOnWithTheStoredCredentials() throws Exception {
        int from = events.seen.size();
        // Sets `userLogout` back to 0 first; with it at 0, a successful registration is expected
        // to log on with the stored user, giving 101 with source "alice" and then 102.
        AppGlobals.instance.settings.put("userLogout", 0);
        server.command("register ok");
        assertEquals("alice", events.source(events.await(from, 101, 10000)));
        events.await(from, 102, 10000);
    }
}
