/*
 * Drives the dial pad and the call screen through the program's own UI, against a replacement
 * server that has one account and one tariff. The tests run in name order and build on each other.
 * The numpad and the call screens carry over from one test to the next, and so do the digits left
 * in the display. Taps and keys go through Harness. The call's inner state is read by reflection
 * through call().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The dial pad and the active call, from the program's start against the replacement server: the
 * user logs on, opens the Call tab, dials, and works the call screen.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CallTest {
    static Harness.Output server;
    /**
     * Events are recorded from class load; tests take events.seen.size() first, so each one only
     * looks at its own events.
     */
    static Harness.Events events = new Harness.Events(303, 305, 306, 316, 317);
    /**
     * Stored once in start; end checks that the dial pad that comes back is this same instance.
     */
    static CallNumpad numpad;

    @BeforeClass
    public static void start() throws Exception {
        int port = Harness.freePort();
        // The tariff line holds the values that test c expects in the charge event.
        server = Harness.startServer(port, "account=alice:secret:1234000:EUR:+15550100", "tariff=44:1000:2000:60");
        Harness.startProgram(port);
        // Credentials are set only once the login form shows.
        Harness.awaitForm(LoginForm.class, 10000);
        Vccb.account.setCredentials("alice", "secret");
        Harness.awaitForm(MainMenuForm.class, 10000);
        events.await(0, 316, 10000);
        // right twice from History to the Call tab, then fire
        Harness.key(-4);
        Harness.key(-4);
        Harness.key(-5);
        numpad = Harness.awaitForm(CallNumpad.class, 10000);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void a_digitsPlusAndBackspaceEditTheNumber() throws Exception {
        // bottomKey(0) adds the plus and the button adds a 4; the keys "4209" give "+44209", and
        // the clear key at index 2 drops the last digit, leaving "+4420".
        Harness.tap(bottomKey(0));
        Harness.tap(Harness.find(numpad, ActionButton.class, "4"));
        for (char c : "4209".toCharArray()) {
            Harness.key(c);
        }
        Harness.tap(bottomKey(2));
        assertEquals("+4420", display(numpad).getText());
    }

    @Test
    public void b_balanceShowsServerFigure() throws Exception {
        // Polls, because the balance comes from the server some time after logon.
        awaitText(Harness.find(numpad, TextLabel.class, null), "Balance: \u20AC 12.34");
    }

    @Test
    public void c_callShowsProgressTimerAndCharge() throws Exception {
        int from = events.seen.size();
        // Dialling adds to the "+4420" left by test a, which is why the screen shows
        // "+442071234567".
        ActiveCallScreen screen = dial("71234567");
        CallInfoLabel status = Harness.find(screen, CallInfoLabel.class, null);
        awaitText(status, "Dialing");
        assertEquals("+442071234567", display(screen).getText());
        awaitText(status, "Ringing");
        awaitText(status, "Connected");
        final CallInfoLabel time = (CallInfoLabel) status.getParent().getComponentAt(1);
        // A string comparison works here because the time has fixed-width digits: "Time: 00:03"
        // sorts after "Time: 00:02".
        await("Time: 00:02 on", () -> time.getText().compareTo("Time: 00:02") >= 0);
        // The line must hold both fragments: the charge request for the dialled number, and the
        // tariff that answered it.
        server.await(0, 10000, "request charge destination=+442071234567", "tariff=44");
        // Searching from the index taken before dialling finds this call's charge event, not one
        // from an earlier call.
        ChargeInfo charge = (ChargeInfo) events.source(events.await(from, 305, 10000));
        assertEquals(1000, charge.connectionFee);
        assertEquals(2000, charge.lineRate);
        assertEquals(60, charge.tariffInterval);
        CallRecord record = (CallRecord) events.source(events.await(from, 306, 10000));
        assertEquals("+442071234567", record.number);
    }

    @Test
    public void d_muteSpeakerDtmfThenEndReturns() throws Exception {
        // Uses the call screen that test c left open.
        ActiveCallScreen screen = (ActiveCallScreen) Harness.form();
        Harness.tap(ActiveCallScreen.getMuteButton(screen));
        Harness.tap(ActiveCallScreen.getSpeakerButton(screen));
        Harness.tap(ActiveCallScreen.getKeysButton(screen));
        // The keypad's component at index 4 and the '#' key must together send the DTMF "5#" that
        // is checked below.
        Harness.tap(Harness.find(screen, KeyPadForm.class, null).getComponentAt(4));
        Harness.key('#');
        String call = call();
        assertTrue(call, call.contains("muted=true speaker=true dtmf=5#"));
        // DTMF digits are added to the number shown on the call screen.
        assertEquals("+4420712345675#", display(screen).getText());
        end(screen);
    }

    @Test
    public void e_nextCallStartsAfreshAndMutes() throws Exception {
        // The pad was emptied by end, so this dials only "+4412"; the keypad panel that the last
        // call opened must not show on the new screen.
        ActiveCallScreen screen = dial("+4412");
        assertNull(Harness.find(screen, KeyPadForm.class, null));
        awaitText(Harness.find(screen, CallInfoLabel.class, null), "Connected");
        Harness.tap(ActiveCallScreen.getMuteButton(screen));
        // The speaker was turned on in the last call and is expected to be off here.
        assertTrue(call(), call().contains("+4412 state=4 showNumber=false muted=true speaker=false"));
        end(screen);
    }

    @Test
    public void f_callWithoutNumberSaysSo() throws Exception {
        // The display is empty after e's end, so pressing Call has no number to dial.
        Harness.tap(Harness.find(numpad, KeyPadCallButton.class, null));
        awaitMessage("Please enter a valid number.");
    }

    @Test
    public void g_callWhenLoggedOffSaysSo() throws Exception {
        int from = events.seen.size();
        Vccb.account.logOff();
        events.await(from, 317, 10000);
        final KeyPadCallButton call = Harness.find(numpad, KeyPadCallButton.class, null);
        // The call button hides after log-off, so the call is started straight through callControl
        // instead of by a tap.
        await("Call hidden", () -> !call.isVisible());
        Vccb.callControl.startCall("+4412", null);
        awaitMessage("You are not logged on.");
    }

    /** Keys the number in on the dial pad and presses Call. */
    private static ActiveCallScreen dial(String number) throws Exception {
        CallHistoryTest.dial(number);
        return Harness.awaitForm(ActiveCallScreen.class, 10000);
    }

    /** Presses End: the call ends, and the dial pad is back, emptied. */
    private static void end(ActiveCallScreen screen) throws Exception {
        int from = events.seen.size();
        Harness.tap(Harness.find(screen, CallEndButton.class, null));
        events.await(from, 303, 10000);
        // The dial pad that comes back must be the same form instance stored in start.
        assertEquals(numpad, Harness.awaitForm(CallNumpad.class, 10000));
        awaitText(display(numpad), "");
    }

    /** The dial pad's plus (0), call (1) and clear (2) buttons. */
    private static ActionButton bottomKey(int index) {
        // The call button's parent holds the bottom row of three buttons.
        return (ActionButton) Harness.find(numpad, KeyPadCallButton.class, null).getParent().getComponentAt(index);
    }

    static TextSetting display(UiForm form) {
        return Harness.find(form, NumberField.class, null);
    }

    static void awaitText(final TextItem item, final String text) throws InterruptedException {
        await(text, () -> text.equals(item.getText()));
    }

    /** Waits for the call-failed message with this text, then dismisses it. */
    private static void awaitMessage(final String text) throws Exception {
        // Waits until a text with the message shows, then checks that the form is the call-failed
        // dialog and taps OK to dismiss it.
        await(text, () -> Harness.find(Harness.form(), TextSetting.class, text) != null);
        assertEquals("Call failed", Harness.form().getTitle());
        Harness.tap(Harness.find(Harness.form(), ActionButton.class, "OK"));
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds and checks every 10 ms; fail throws, which ends the wait.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Not shown: " + what);
            }
            Thread.sleep(10);
        }
    }

    /** The VoIP stack's present call, as it describes itself. */
    private static String call() throws Exception {
        Object o = CallControl.getInstance();
        // Follows three private fields in turn, each field read from the object found at the step
        // before, down to the stack's audio call.
        for (String[] f : new String[][] {{"CallControl", "voipApi"}, {"CallControlVoipApi", "callControl"},
                {"CallControlPrivate", "audioCall"}}) {
            java.lang.reflect.Field field = Class.forName("unnamed." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            o = field.get(o);
        }
        // A null here means the stack has no call in progress.
        assertNotNull(o);
        return o.toString();
    }
}
