package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The date and time pickers, shown over the program's log-on screen as a screen of the program
 * would show them, and driven by the pointer, the keys and their commands.
 */
public class PickerTest {
    static Harness.Output server;

    @BeforeClass
    public static void start() throws Exception {
        server = startOnLogOnScreen();
        // a 240x320 phone: the time picker's labels and clock are 250 high and assume they fit
        DeviceDisplayImpl screen = (DeviceDisplayImpl)DeviceFactory.getDevice().getDeviceDisplay();
        screen.setDisplayRectangle(new Rectangle(0, 0, 240, 320));
        screen.setDisplayPaintable(new Rectangle(0, 0, 240, 320));
        MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
        while (Harness.canvas().getHeight() != 320) {
            Thread.sleep(20);
        }
    }

    /** Starts the program against a server that knows no account, and waits for its log-on screen. */
    static Harness.Output startOnLogOnScreen() throws Exception {
        int port = Harness.freePort();
        Harness.Output server = Harness.startServer(port);
        Harness.startProgram(port);
        Harness.awaitForm(LoginForm.class, 20000);
        // the phone shows the toolkit's canvas a little later, and paints (and lays out) only then
        long end = System.currentTimeMillis() + 10000;
        while (!Harness.canvas().isShown() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return server;
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void datePickerChangesTheDateByDragAndBackRestoresIt() throws Exception {
        DatePickerForm picker = new DatePickerForm();
        final List<String> commands = new ArrayList<String>();
        picker.addCommandListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                commands.add(((MenuItem)event.getSource()).getLabel());
            }
        });
        picker.show();
        Harness.awaitForm(DatePickerForm.class, 5000);
        Calendar date = Calendar.getInstance();
        String year = String.valueOf(date.get(Calendar.YEAR));
        assertNotNull(Harness.find(picker, TextLabel.class, weekday(date)));
        // day, month and year lists side by side, where no date format is set
        PickerList years = (PickerList)Harness.find(picker, SeparatorPane.class, null).getComponentAt(2);
        drag(years, -12);
        date.add(Calendar.YEAR, 1);
        assertEquals(String.valueOf(date.get(Calendar.YEAR)), years.getSelectedItem());
        assertNotNull(Harness.find(picker, TextLabel.class, String.valueOf(date.get(Calendar.YEAR))));
        assertNotNull(Harness.find(picker, TextLabel.class, weekday(date)));
        Harness.command("Back");
        date.add(Calendar.YEAR, -1);
        assertNotNull(Harness.find(picker, TextLabel.class, year));
        assertNotNull(Harness.find(picker, TextLabel.class, weekday(Calendar.getInstance())));
        Harness.command("OK");
        assertEquals("[Back, OK]", commands.toString());
    }

    @Test
    public void dayGridSelectsTheDayChosenByKeys() throws Exception {
        UiForm screen = new UiForm();
        DayGrid grid = new DayGrid();
        grid.selectDay(1);
        grid.setDayCount(31);
        screen.addComponent(grid);
        Display.getInstance().setCurrent(screen);
        Harness.settle();
        // four blank cells before day 1
        for (int i = 0; i < 5; i++) {
            Harness.key(Harness.canvas().getKeyCode(Canvas.RIGHT));
        }
        Harness.key(Harness.canvas().getKeyCode(Canvas.FIRE));
        assertEquals(2, grid.getSelectedDay());
        assertEquals("DayPickerSelected", Harness.find(grid, ActionButton.class, "2").getUIID());
        assertEquals("DayPicker", Harness.find(grid, ActionButton.class, "1").getUIID());
    }

    @Test
    public void timePickerChangesHoursMinutesAndAmPmAndOkKeepsThem() throws Exception {
        TimePickerForm picker = new TimePickerForm();
        picker.show();
        Harness.awaitForm(TimePickerForm.class, 5000);
        SettingsGroup clock = (SettingsGroup)picker.getComponentAt(1);
        UiComponent minuteDisc = clock.getComponentAt(0);
        UiComponent hourDisc = clock.getComponentAt(1);
        String amPm = TimePickerForm.getAmPmItem(picker).getText();
        // the minute hand to three o'clock, the hour hand to nine, then through twelve to three
        drag(clock.getComponentAt(2), centreX(minuteDisc) + 60, centreY(minuteDisc));
        drag(clock.getComponentAt(3), centreX(hourDisc) - 30, centreY(hourDisc), centreX(hourDisc), centreY(hourDisc) - 30,
                centreX(hourDisc) + 30, centreY(hourDisc));
        assertEquals("15", TimePickerForm.getMinuteItem(picker).getText());
        assertEquals("03", TimePickerForm.getHourItem(picker).getText());
        String flipped = TimePickerForm.getAmPmItem(picker).getText();
        assertTrue(!flipped.equals(amPm) && (flipped.equals("AM") || flipped.equals("PM")));
        Harness.command("OK");
        // to half past, then Back returns to what OK kept
        drag(clock.getComponentAt(2), centreX(minuteDisc), centreY(minuteDisc) + 60);
        assertEquals("30", TimePickerForm.getMinuteItem(picker).getText());
        Harness.command("Back");
        assertEquals("15", TimePickerForm.getMinuteItem(picker).getText());
        assertEquals("03", TimePickerForm.getHourItem(picker).getText());
        assertEquals(flipped, TimePickerForm.getAmPmItem(picker).getText());
        // the minute hand straight up, the hour hand to twelve and, after letting go, moved there again
        drag(clock.getComponentAt(2), centreX(minuteDisc), centreY(minuteDisc) - 60);
        assertEquals("00", TimePickerForm.getMinuteItem(picker).getText());
        drag(clock.getComponentAt(3), centreX(hourDisc), centreY(hourDisc) - 30);
        drag(clock.getComponentAt(3), centreX(hourDisc), centreY(hourDisc) - 30);
        assertEquals("12", TimePickerForm.getHourItem(picker).getText());
        Harness.command("OK");
    }

    static String weekday(Calendar date) {
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime());
    }

    static int centreX(UiComponent c) {
        return c.getAbsoluteX() + c.getWidth() / 2;
    }

    static int centreY(UiComponent c) {
        return c.getAbsoluteY() + c.getHeight() / 2;
    }

    /** Presses the component's middle, drags vertically by dy and lets go. */
    static void drag(UiComponent c, int dy) throws Exception {
        drag(c, centreX(c), centreY(c) + dy);
    }

    /** Presses the component's middle, drags through the points given (x, y, ...) and lets go there. */
    static void drag(UiComponent c, int... points) throws Exception {
        Harness.input("pointerPressed", centreX(c), centreY(c));
        for (int i = 0; i < points.length; i += 2) {
            Harness.input("pointerDragged", points[i], points[i + 1]);
        }
        Harness.input("pointerReleased", points[points.length - 2], points[points.length - 1]);
    }
}
