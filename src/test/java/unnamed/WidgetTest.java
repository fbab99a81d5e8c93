/*
 * Shows each widget on a fresh UiForm and checks its behaviour from outside. Private state is read
 * by reflection, paint output by single pixels, and sizes after the display settles. One server,
 * started before all tests on the log-on screen, is shared by every test and stopped after them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.mid.ui.orientation.Orientation;
import com.nokia.mid.ui.orientation.OrientationListener;

/**
 * The spinner, the load bar, and the switch and toggle items, each on a screen shown over the
 * program's log-on screen as a screen of the program would show it.
 */
public class WidgetTest {
    static Harness.Output server;

    @BeforeClass
    public static void start() throws Exception {
        server = PickerTest.startOnLogOnScreen();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void spinnerAnimatesWhileShown() throws Exception {
        UiForm screen = new UiForm();
        LoadingSpinner spinner = new LoadingSpinner(UiImage.createImage(16, 16, 0xFF1C7ABC));
        screen.addComponent(spinner);
        show(screen);
        // After 600 ms the frame must have moved on by at least three. After unregister it must
        // not move at all for 300 ms.
        int first = field(spinner, "frameIndex");
        Thread.sleep(600);
        assertTrue(field(spinner, "frameIndex") >= first + 3);
        spinner.unregister();
        int last = field(spinner, "frameIndex");
        Thread.sleep(300);
        assertEquals(last, field(spinner, "frameIndex"));
    }

    @Test
    public void loadBarTakesTheDisplayWidthAndSlidesInThenOut() throws Exception {
        UiForm screen = new UiForm();
        show(screen);
        LoadBarAnimation bar = new LoadBarAnimation();
        // The turn below reaches the bar only through the listeners this call registers.
        OrientationSensor.create().addListener(bar);
        turn(OrientationSensor.portrait);
        new Thread(bar).start();
        Thread.sleep(500);
        assertSame(bar, screen.glassPane);
        int width = screen.getWidth();
        UiImage shot = UiImage.createImage(width, 120, 0xFFFFFFFF);
        // A white image the display's width and 120 high catches the overlay. Rows 54 to 107 turn
        // black and rows 50 and 110 stay white, at both the right and the left edge.
        bar.paintOverlay(shot.getGraphics(), null);
        // 54 high, slid down by its height
        assertEquals(0xFFFFFF, pixel(shot, width - 1, 50));
        assertEquals(0, pixel(shot, width - 1, 60));
        assertEquals(0, pixel(shot, 0, 107));
        assertEquals(0xFFFFFF, pixel(shot, 0, 110));
        // two seconds on, then gone
        long end = System.currentTimeMillis() + 5000;
        // Waits at most five seconds for the bar to clear the glass pane.
        while (screen.glassPane != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNull(screen.glassPane);
    }

    @Test
    public void switchShowsItsValueAndItsToggleChangesOnATap() throws Exception {
        UiForm screen = new UiForm();
        SwitchBarItem row = new SwitchBarItem();
        ToggleItem toggle = new ToggleItem();
        toggle.setToggled(true);
        toggle.addActionListener(row);
        row.addComponent(toggle);
        row.setValue("Off");
        screen.addComponent(row);
        show(screen);
        // With a value shown the row is 60 high. Once the value is null, it drops to 50 (checked
        // at the end).
        assertEquals(60, row.getHeight());
        assertTrue(Harness.find(row, TextItem.class, "Off").getWidth() > 0);
        // The first tap leaves the toggle enabled; the second disables it.
        Harness.tap(toggle);
        assertTrue(toggle.isEnabled());
        row.setValue("On");
        // Settling lets the new value be laid out before its width is read.
        Harness.settle();
        assertTrue(Harness.find(row, TextItem.class, "On").getWidth() > 0);
        Harness.tap(toggle);
        assertFalse(toggle.isEnabled());
        row.setValue(null);
        Harness.settle();
        assertNull(Harness.find(row, TextItem.class, null));
        assertEquals(50, row.getHeight());
    }

    static void show(UiForm screen) throws Exception {
        Display.getInstance().setCurrent(screen);
        Harness.settle();
    }

    static int field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass is not found.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(owner);
    }

    static int pixel(UiImage image, int x, int y) {
        int[] rgb = new int[1];
        image.getImage().getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masking drops the alpha byte, so 0xFFFFFFFF compares as 0xFFFFFF.
        return rgb[0] & 0xFFFFFF;
    }

    /** Turns the phone: the orientation stand-in's listeners hear it, as the device's would. */
    static void turn(int orientation) throws Exception {
        // Reads the stub's private static listener Vector and calls each listener in turn on the
        // test's thread.
        java.lang.reflect.Field field = Orientation.class.getDeclaredField("listeners");
        field.setAccessible(true);
        Vector listeners = (Vector)field.get(null);
        for (int i = 0; i < listeners.size(); i++) {
            ((OrientationListener)listeners.elementAt(i)).displayOrientationChanged(orientation);
        }
    }
}
