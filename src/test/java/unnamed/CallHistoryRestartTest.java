/*
 * Runs the program three times in JVMs of their own that share one home directory, so the call
 * history kept in the on-disk record store carries over from run to run. The first run logs on and
 * makes two calls, the second prints the history and then clears it, and the third prints it
 * again. Each run prints its history as one output line, and the test matches that line. Each
 * run's main works through its actions in the order they are given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The call history outlives a restart: calls made in one run show in the history of the next, in
 * the order they were made, until Clear call history empties it for good.
 */
public class CallHistoryRestartTest {
    @Test
    public void historyIsStillThereAfterARestart() throws Exception {
        int port = Harness.freePort();
        // One server serves all three runs, so each run logs on to the same account.
        Harness.Output server = Harness.startServer(port, "account=alice:secret:1234000:EUR:+15550100");
        try {
            // A new temporary home for each test run; the driver JVMs get it as user.home, so all
            // three runs use the same record store file.
            File home = Files.createTempDirectory("home").toFile();
            File jad = Harness.jad(port);
            // runProgram returns only after the run has printed "actions done", so the calls are
            // stored before the next run starts.
            Harness.runProgram(CallHistoryRestartTest.class, home, jad, "logon", "call:+15550123", "call:+15550456");
            // A timeout of 1000 ms is enough because runProgram has already collected the output;
            // the history must list the numbers in the order they were called.
            Harness.runProgram(CallHistoryRestartTest.class, home, jad, "await:102", "history", "clear").await(0, 1000, "history [+15550123, +15550456]");
            Harness.runProgram(CallHistoryRestartTest.class, home, jad, "await:102", "history").await(0, 1000, "history []");
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop();
        }
    }

    /** One start of the program with the record store on disk, doing the actions it is given. */
    public static void main(String[] args) throws Exception {
        // Made before the program starts, so it records these events from the very start of the
        // run.
        Harness.Events events = new Harness.Events(102, 300, 303, 306, 308, 316);
        // args[0] is the jad path; the remaining arguments are actions.
        Harness.startProgramOnDisk(args[0]);
        for (int i = 1; i < args.length; i++) {
            // For example, "call:+15550123" splits into {"call", "+15550123"}, and "await:102"
            // splits into {"await", "102"}.
            String[] action = args[i].split(":");
            if (action[0].equals("logon")) {
                CallHistoryTest.logOn(events);
            } else if (action[0].equals("call")) {
                // Taking the index before dialling means the wait below ignores any 308 from an
                // earlier call.
                int from = events.seen.size();
                CallHistoryTest.dial(action[1]);
                events.await(from, 308, 10000);
                CallHistoryTest.endCall(events);
            } else if (action[0].equals("clear")) {
                // Looks the button up on the form shown now, so "clear" must come after "history",
                // which opens the history tab; otherwise find returns null.
                Harness.tap(Harness.find(Harness.form(), ActionButton.class,
                        com.mobilevoip.AppController.getSettings().getString("CLEARCALLHISTORY")));
            } else if (action[0].equals("history")) {
                CallHistoryForm form = CallHistoryTest.openTab("TAB_HISTORY", CallHistoryForm.class);
                List<String> numbers = new ArrayList<String>();
                for (String row : CallHistoryTest.rows(CallHistoryForm.getHistoryList(form))) {
                    // Each row reads as the number, then the time, joined by spaces, so the first
                    // token is the number.
                    numbers.add(row.split(" ")[0]);
                }
                System.out.println("history " + numbers);
            } else {
                // Every other action is read as "await:<id>"; the search starts at index 0 because
                // the recorder has seen every event since the run began.
                events.await(0, Integer.parseInt(action[1]), 20000);
                Harness.awaitForm(MainMenuForm.class, 10000);
            }
        }
        // Prints the line that runProgram waits for, then ends the JVM.
        Harness.actionsDone();
    }
}
