package unnamed;

/**
 * Told when the display orientation changes (OrientationSensor.portrait or landscape).
 */
public interface OrientationCallback {

    void onOrientationChanged(int orientation);
}
