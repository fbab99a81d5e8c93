package unnamed;

/**
 * The about text: the application's name, version and vendor.
 */
public final class AboutInfo {
    private static final AboutInfo instance = new AboutInfo();

    public static AboutInfo getInstance() {
        return instance;
    }

    public final String getText() {
        ApplicationInfo info = AppGlobals.instance.appInfo;
        return info.getName() + "\n" + info.getVersion() + "\n" + info.getVendor();
    }
}
