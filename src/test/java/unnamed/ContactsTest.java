/*
 * Starts the program with three contacts on the server and one in the phone book, then checks the
 * contact list, one contact's details and a call made from them. The tests run in name order. Each
 * test starts from the screen the one before it left shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Contacts from the program's start: the server's and the phone book's contacts in name order, a
 * contact's numbers, and a call to one of them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ContactsTest {
    static Harness.Output server;
    static Harness.Events events = new Harness.Events(102, 122, 123, 300, 303, 306, 316);

    @BeforeClass
    public static void start() throws Exception {
        int port = Harness.freePort();
        server = Harness.startServer(port, "account=alice:secret:1234000:EUR:+15550100",
                "contact=Bob:Smith:+44 20 7123-4567", "contact=ann:Lee:+15550199", "contact=Carl:Young:+15550188");
        // Set before the program starts, so this contact is there from the start.
        System.setProperty("phonebook", "Bea:Ng:+15550177");
        Harness.startProgram(port);
        CallHistoryTest.logOn(events);
        // Both events are awaited from index 0, so they are matched even if they came before logOn
        // returned.
        events.await(0, 122, 10000);
        events.await(0, 123, 10000);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void a_serverAndPhoneBookContactsShowInNameOrder() throws Exception {
        ContactsView view = CallHistoryTest.openTab("TAB_CONTACTS", ContactsView.class);
        // The expected order ignores case: the lowercase name comes first, and server and phone
        // book contacts are mixed together.
        assertEquals(Arrays.asList("ann Lee", "Bea Ng", "Bob Smith", "Carl Young"), CallHistoryTest.rows(ContactsView.getList(view)));
    }

    @Test
    public void b_choosingAContactShowsItsNumbers() throws Exception {
        ContactsView view = CallHistoryTest.openTab("TAB_CONTACTS", ContactsView.class);
        // Row 2 in that order is the server contact whose number has spaces and a dash.
        CallHistoryTest.tapRow(ContactsView.getList(view), 2);
        ContactDetailsView details = Harness.awaitForm(ContactDetailsView.class, 10000);
        // The spaces and the dash from the server's number are gone here.
        assertEquals(Arrays.asList("+442071234567"), CallHistoryTest.rows(ContactDetailsView.getList(details)));
    }

    @Test
    public void c_choosingANumberCallsIt() throws Exception {
        ContactDetailsView details = Harness.awaitForm(ContactDetailsView.class, 10000);
        int from = events.seen.size();
        CallHistoryTest.tapRow(ContactDetailsView.getList(details), 0);
        int dialing = events.await(from, 300, 10000);
        assertEquals("+442071234567", events.source(dialing));
        // The third element of the recorded event holds the contact name that the call was started
        // with.
        assertEquals("Bob Smith", ((ContactName)events.seen.get(dialing)[2]).getDisplayName());
        CallHistoryTest.endCall(events);
    }
}
