package unnamed;

public final class PlatformInfo {
    private static final PlatformInfo instance = new PlatformInfo();

    public static final PlatformInfo getInstance() {
        return instance;
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * The properties are read on each call, so there is nothing to refresh.
     */
    public final void refresh() {
    }

    /**
     * Returns null when the device does not define this system property.
     */
    public static String getPlatform() {
        return System.getProperty("microedition.platform");
    }

    public static String getConfiguration() {
        return System.getProperty("microedition.configuration");
    }
}
