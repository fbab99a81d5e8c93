package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.mobilevoip.AppController;

/**
 * Call history from the program's start: a call made shows in the history with its number and
 * time, choosing it calls again, and Clear call history empties it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CallHistoryTest {
    static Harness.Output server;
    static Harness.Events events = new Harness.Events(102, 300, 303, 306, 308, 316);

    @BeforeClass
    public static void start() throws Exception {
        int port = Harness.freePort();
        server = Harness.startServer(port, "account=alice:secret:1234000:EUR:+15550100");
        Harness.startProgram(port);
        logOn(events);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void a_callMadeShowsWithNumberAndTime() throws Exception {
        int from = events.seen.size();
        dial("+15550123");
        CallRecord record = (CallRecord)events.source(events.await(from, 306, 10000));
        endCall(events);
        CallHistoryForm form = openTab("TAB_HISTORY", CallHistoryForm.class);
        String time = new SimpleDateFormat("d-M-yyyy H:m:s").format(new Date(record.timestamp));
        assertEquals(Arrays.asList("+15550123 " + time), rows(CallHistoryForm.getHistoryList(form)));
    }

    @Test
    public void b_choosingAnEntryCallsItsNumberAgain() throws Exception {
        CallHistoryForm form = openTab("TAB_HISTORY", CallHistoryForm.class);
        int from = events.seen.size();
        tapRow(CallHistoryForm.getHistoryList(form), 0);
        assertEquals("+15550123", events.source(events.await(from, 300, 10000)));
        endCall(events);
        form = openTab("TAB_HISTORY", CallHistoryForm.class);
        assertEquals(2, rows(CallHistoryForm.getHistoryList(form)).size());
    }

    @Test
    public void c_clearEmptiesTheList() throws Exception {
        CallHistoryForm form = openTab("TAB_HISTORY", CallHistoryForm.class);
        Harness.tap(Harness.find(form, ActionButton.class, AppController.getSettings().getString("CLEARCALLHISTORY")));
        assertTrue(rows(CallHistoryForm.getHistoryList(form)).isEmpty());
        assertTrue(CallHistoryStore.getInstance().getHistory().isEmpty());
    }

    /** Logs on as alice and waits until calls can be made and the main menu shows. */
    static void logOn(Harness.Events events) throws Exception {
        Vccb.account.setCredentials("alice", "secret");
        events.await(0, 102, 20000);
        events.await(0, 316, 20000);
        Harness.awaitForm(MainMenuForm.class, 10000);
    }

    /** Keys a number in on the dial pad of the Call tab and presses Call. */
    static void dial(String number) throws Exception {
        CallNumpad numpad = openTab("TAB_CALL", CallNumpad.class);
        UiComponent callButton = Harness.find(numpad, KeyPadCallButton.class, null);
        for (char c : number.toCharArray()) {
            if (c == '+') {
                Harness.tap(callButton.getParent().getComponentAt(0));
            } else {
                Harness.key(c);
            }
        }
        Harness.tap(callButton);
    }

    /**
     * Ends the call with the active call's end button, and waits for the program to handle the end;
     * when the dial pad is back, also for its number to be emptied, as CallTest.end does.
     */
    static void endCall(Harness.Events events) throws Exception {
        ActiveCallScreen screen = Harness.awaitForm(ActiveCallScreen.class, 10000);
        int from = events.seen.size();
        Harness.tap(Harness.find(screen, CallEndButton.class, null));
        events.await(from, 303, 10000);
        // The stack posts 303 holding the shared lock, so taking it waits until every handler ran.
        synchronized (AppGlobals.instance.lock) {
        }
        if (Harness.form() instanceof CallNumpad) {
            CallTest.awaitText(CallTest.display(Harness.form()), "");
        }
        Harness.settle();
    }

    /** Opens one of the main menu's tabs as its button's listener does, unless it is shown. */
    static <T> T openTab(String key, Class<T> type) throws Exception {
        if (!type.isInstance(Harness.form())) {
            MenuController.getInstance().onViewChanged(AppController.getSettings().getString(key), null);
        }
        return Harness.awaitForm(type, 10000);
    }

    /** The text of each row of a list as its renderer draws it, the labels of a row joined by spaces. */
    static java.util.List<String> rows(List list) throws Exception {
        java.util.List<String> rows = new ArrayList<String>();
        ListModel model = model(list);
        for (int i = 0; i < model.items.size(); i++) {
            rows.add(text(renderer(list).getListCell(list, model.items.elementAt(i), i, false)).trim());
        }
        return rows;
    }

    /** Taps the middle of a row of a list. */
    static void tapRow(List list, int index) throws Exception {
        ListModel model = model(list);
        int y = list.getAbsoluteY() + list.getBaseStyle().getPadding(0);
        for (int i = 0; i < index; i++) {
            y += renderer(list).getListCell(list, model.items.elementAt(i), i, false).getPreferredSize().getHeight();
        }
        y += renderer(list).getListCell(list, model.items.elementAt(index), index, false).getPreferredSize().getHeight() / 2;
        int x = list.getAbsoluteX() + list.getWidth() / 2;
        Harness.input("pointerPressed", x, y);
        Harness.input("pointerReleased", x, y);
    }

    private static String text(UiComponent component) {
        String text = component instanceof TextItem ? ((TextItem)component).getText() + " " : "";
        if (component instanceof SettingsGroup) {
            SettingsGroup group = (SettingsGroup)component;
            for (int i = 0; i < group.getComponentCount(); i++) {
                text += text(group.getComponentAt(i));
            }
        }
        return text;
    }

    private static ListModel model(List list) throws Exception {
        java.lang.reflect.Field field = List.class.getDeclaredField("model");
        field.setAccessible(true);
        return (ListModel)field.get(list);
    }

    private static ListRenderer renderer(List list) throws Exception {
        java.lang.reflect.Field field = List.class.getDeclaredField("renderer");
        field.setAccessible(true);
        return (ListRenderer)field.get(list);
    }
}
