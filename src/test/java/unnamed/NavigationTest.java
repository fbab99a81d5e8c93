/*
 * Drives the program's screens the way a user would, moving focus with the arrow keys and tapping
 * components found by class and label. It starts on the log-on screen and goes through a refused
 * and an accepted log-on, the main menu tabs, settings, the hidden test settings, log off and
 * exit. Two servers run: the program starts against the first, and the saved test settings move it
 * to the second, so the later tests check the second server's output. The tests run in name order,
 * each continuing from the screen the last one left; the exit test is named to run last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.mobilevoip.AppController;

/**
 * From the program's start with no stored credentials: the log-on screen, log on, the main menu and
 * its tabs, settings, the test settings, log off and exit, driven on the screens.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NavigationTest {
    /**
     * Log-on server the program connects to first.
     */
    static Harness.Output server;
    /**
     * Second server, given a different balance; the program reaches it only after the test
     * settings are saved with its port.
     */
    static Harness.Output otherServer;
    static int otherPort;

    @BeforeClass
    public static void start() throws Exception {
        int port = Harness.freePort();
        server = Harness.startServer(port, "account=alice:secret:1234000:EUR");
        otherPort = Harness.freePort();
        otherServer = Harness.startServer(otherPort, "account=alice:secret:500000:EUR");
        Harness.startProgram(port);
    }

    @AfterClass
    public static void stop() {
        server.stop();
        otherServer.stop();
    }

    /**
     * Labels are looked up as localized texts from the program's settings, so the taps still match
     * if the wording changes.
     */
    static String text(String key) {
        return AppController.getSettings().getString(key);
    }

    /** Moves the focus to the component with the phone's keys, as the screen may be too small to show it. */
    static void focus(UiComponent target) throws Exception {
        // The step count is the difference between the target's and the focused component's
        // positions in focus order; for example, a target at position 5 with focus at 2 gives
        // three DOWN presses, and the reverse case gives three UP presses.
        java.util.Vector all = new java.util.Vector();
        Harness.form().collectFocusable(all);
        int steps = all.indexOf(target) - all.indexOf(Harness.form().focused);
        for (int i = 0; i < Math.abs(steps); i++) {
            Harness.key(Harness.canvas().getKeyCode(steps > 0 ? Canvas.DOWN : Canvas.UP));
        }
    }

    /** Brings the component into view and taps it. */
    static void tap(UiComponent component) throws Exception {
        focus(component);
        Harness.tap(component);
    }

    /**
     * Finds the `TextItem` whose label is this text on the current form.
     */
    static void tap(String label) throws Exception {
        tap(Harness.find(Harness.form(), TextItem.class, label));
    }

    static void type(TextSetting field, String text) throws Exception {
        focus(field);
        Harness.type(field, text);
    }

    /** Waits for a dialog with a button of this text and returns the dialog's text. */
    static String dialogText(String button) throws Exception {
        // Polls every 20 ms for up to 10 s, because the dialog may be shown first and get its
        // buttons later, or another dialog may still be up.
        long end = System.currentTimeMillis() + 10000;
        while (!(Harness.form() instanceof Dialogs.DialogForm && Harness.find(Harness.form(), ActionButton.class, button) != null)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The short timeout only confirms the form found by the loop; the dialog's message is
        // taken from its first `TextSetting`.
        Dialogs.DialogForm dialog = Harness.awaitForm(Dialogs.DialogForm.class, 1);
        return Harness.find(dialog, TextSetting.class, null).getText();
    }

    static void logOn(String username, String password) throws Exception {
        LoginForm login = Harness.awaitForm(LoginForm.class, 10000);
        type(LoginForm.getUsernameField(login), username);
        type(LoginForm.getPasswordField(login), password);
        tap(text("LOGIN"));
    }

    @Test
    public void a_startShowsLogonScreen() throws Exception {
        Harness.awaitForm(LoginForm.class, 10000);
    }

    @Test
    public void b_aboutAndHelpOpenFromLogonScreen() throws Exception {
        tap(text("ABOUT"));
        AboutForm about = Harness.awaitForm(AboutForm.class, 5000);
        assertTrue(Harness.find(about, TextSetting.class, null).getText().startsWith("VoIP client"));
        Harness.command("Back");
        Harness.awaitForm(LoginForm.class, 5000);
        tap(text("HELP"));
        HelpForm help = Harness.awaitForm(HelpForm.class, 5000);
        assertTrue(Harness.find(help, TextSetting.class, null).getText().startsWith(text("HELP_DESCRIPTION_LINE1")));
        Harness.command("Back");
        Harness.awaitForm(LoginForm.class, 5000);
    }

    @Test
    public void c_nothingTypedShowsTheFailure() throws Exception {
        // With nothing typed, the server sees an empty user and answers unknownuser, and the
        // program shows the same invalid-user-or-password text.
        tap(text("LOGIN"));
        assertEquals(text("LOGIN_FAILED_INVALID_USER_PASS"), dialogText("OK"));
        server.await(0, 10000, "request type=3 user= result=unknownuser");
        tap("OK");
        Harness.awaitForm(LoginForm.class, 5000);
    }

    @Test
    public void d_wrongPasswordShowsInvalidUserOrPassword() throws Exception {
        logOn("alice", "wrong");
        assertEquals(text("LOGIN_FAILED_INVALID_USER_PASS"), dialogText("OK"));
        tap("OK");
        LoginForm login = Harness.awaitForm(LoginForm.class, 5000);
        // A failed log-on clears the password field.
        assertEquals("", LoginForm.getPasswordField(login).getText());
    }

    @Test
    public void e_logOnShowsWaitThenMainMenu() throws Exception {
        final java.util.List<UiForm> shownAt101 = new java.util.ArrayList<UiForm>();
        // Records which form is on screen when event 101 fires; the test expects a dialog then and
        // the main menu, not a dialog, at the end.
        EventBus.register(101, new MessageHandler() {
            public void update(int id, Object source, Object data) {
                shownAt101.add(Harness.form());
            }
        });
        logOn("alice", "secret");
        Harness.awaitForm(MainMenuForm.class, 10000);
        assertTrue(shownAt101.get(0) instanceof Dialogs.DialogForm);
        assertFalse(Harness.form() instanceof Dialogs.DialogForm);
    }

    @Test
    public void f_tabsOpenTheirViews() throws Exception {
        // Parallel arrays: the tab at each index must open the view class at the same index, and
        // Back must return to the main menu each time.
        String[] tabs = {"TAB_HISTORY", "TAB_CONTACTS", "TAB_CALL", "TAB_SETTINGS"};
        Class<?>[] views = {CallHistoryForm.class, ContactsView.class, CallNumpad.class, SettingsForm.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(text(tabs[i]));
            Harness.awaitForm(views[i], 5000);
            Harness.command("Back");
            Harness.awaitForm(MainMenuForm.class, 5000);
        }
    }

    @Test
    public void g_settingsShowUsernameAndBalance() throws Exception {
        tap(text("TAB_SETTINGS"));
        SettingsForm settings = Harness.awaitForm(SettingsForm.class, 5000);
        assertEquals("User: alice", Harness.find(settings, UsernameLabel.class, null).getText());
        // The first server's balance of 1234000 EUR is expected to appear as "€ 12.34".
        assertEquals("Balance: \u20AC 12.34", Harness.find(settings, BalanceLabel.class, null).getText());
    }

    @Test
    public void h_aboutAndHelpOpenFromSettings() throws Exception {
        tap(text("ABOUT"));
        Harness.awaitForm(AboutForm.class, 5000);
        Harness.command("Back");
        Harness.awaitForm(SettingsForm.class, 5000);
        tap(text("HELP"));
        Harness.awaitForm(HelpForm.class, 5000);
        Harness.command("Back");
        Harness.awaitForm(SettingsForm.class, 5000);
    }

    @Test
    public void i_balanceThenUsernameWithinHalfASecondOpensTestSettings() throws Exception {
        SettingsForm settings = Harness.awaitForm(SettingsForm.class, 5000);
        // Presses UP six times and then taps the two labels directly with `Harness.tap`, without
        // the `focus` helper.
        for (int i = 0; i < 6; i++) {
            Harness.key(Harness.canvas().getKeyCode(Canvas.UP));
        }
        UiComponent balance = Harness.find(settings, BalanceLabel.class, null);
        UiComponent username = Harness.find(settings, UsernameLabel.class, null);
        // Only balance followed by username counts: the username tap before it does nothing, and
        // an 800 ms gap, longer than half a second, leaves the settings screen up; a quick
        // balance-then-username opens the test settings.
        Harness.tap(username);
        Harness.tap(balance);
        Thread.sleep(800);
        Harness.tap(username);
        assertTrue(Harness.form() instanceof SettingsForm);
        Harness.tap(balance);
        Harness.tap(username);
        Harness.awaitForm(TestSettingsScreen.class, 5000);
    }

    @Test
    public void j_saveStoresTheSettingsAndReconnects() throws Exception {
        TestSettingsScreen screen = Harness.awaitForm(TestSettingsScreen.class, 5000);
        // Saves once with SSL to check that `connectionSsl` becomes 1, then again with TCP, so the
        // final stored values include SSL off.
        tap("SSL");
        type(TestSettingsScreen.getConnectionHost(screen), "127.0.0.1");
        type(TestSettingsScreen.getConnectionPort(screen), Integer.toString(otherPort));
        type(TestSettingsScreen.getSipHost(screen), "sip.example.com");
        tap(TestSettingsScreen.getConsoleTrace(screen));
        tap("Save Settings");
        SettingsStore settings = AppGlobals.instance.settings;
        assertEquals(1, settings.getInt("connectionSsl"));
        tap("TCP");
        tap("Save Settings");
        assertEquals("127.0.0.1", settings.getString("connectionHost"));
        assertEquals(otherPort, settings.getInt("connectionPort"));
        assertEquals(0, settings.getInt("connectionSsl"));
        assertEquals("sip.example.com", settings.getString("sipurl"));
        assertEquals(1, settings.getInt("consoleTraceEnabled"));
        assertEquals(0, settings.getInt("networkTraceEnabled"));
        // The saved host and port point at the second server, so a log-on there shows that the
        // program reconnected with the new settings.
        otherServer.await(0, 20000, "user=alice result=ok");
        // logged on again (102), the program shows the main menu
        Harness.awaitForm(MainMenuForm.class, 10000);
    }

    @Test
    public void k_logOffReturnsToLogonScreenWithEmptyPassword() throws Exception {
        tap(text("TAB_SETTINGS"));
        Harness.awaitForm(SettingsForm.class, 5000);
        tap(text("LOGOFF"));
        LoginForm login = Harness.awaitForm(LoginForm.class, 5000);
        assertEquals("", LoginForm.getPasswordField(login).getText());
        // Log-off now reaches the second server, not the first.
        otherServer.await(0, 10000, "request type=22 user=alice");
    }

    @Test
    public void z_exitAsksFirstThenShutsDown() throws Exception {
        // Only closings reported after this point count, so the closing comes from the exit and
        // not from the earlier switch of server.
        int from = otherServer.lines.size();
        tap(text("EXIT"));
        dialogText("No");
        tap("No");
        Harness.awaitForm(LoginForm.class, 5000);
        // Answering No must keep the connection and leave the program running.
        assertTrue(Vccb.connection.isConnected());
        assertNotNull(org.microemu.MIDletBridge.getMIDletContext(AppController.getInstance()));
        tap(text("EXIT"));
        dialogText("Yes");
        tap("Yes");
        otherServer.await(from, 10000, "connection", "closed");
        // Polls for up to 5 s because the program is torn down after the connection closes.
        long end = System.currentTimeMillis() + 5000;
        while (org.microemu.MIDletBridge.getMIDletContext(AppController.getInstance()) != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNull(org.microemu.MIDletBridge.getMIDletContext(AppController.getInstance()));
    }
}
