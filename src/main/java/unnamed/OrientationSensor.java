/*
 * Orientation source abstraction with public codes portrait 1 and landscape 2. create probes for
 * the Nokia Orientation class and returns a NokiaOrientationSensor, or null when the probe or the
 * instantiation fails. Callers must therefore handle a null sensor before adding listeners.
 */
package unnamed;

public abstract class OrientationSensor {
    public static int landscape = 2;
    public static int portrait = 1;

    public abstract void addListener(OrientationCallback orientation);

    public OrientationSensor() {}

    // Returns null when the Nokia orientation API is not available.
    public static OrientationSensor create() {
        OrientationSensor result = null;

        try {
            Class.forName("com.nokia.mid.ui.orientation.Orientation");
            // Loading by name keeps the Nokia-dependent subclass unresolved on devices without the
            // API.
            result = (OrientationSensor) Class.forName("unnamed.NokiaOrientationSensor").newInstance();
        } catch (Exception e) {
            System.out.println("[LWUIT]orientation api not supported.");
        }

        return result;
    }
}
