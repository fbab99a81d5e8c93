package unnamed;

/**
 * Name, vendor and version of the application, as the MIDlet's properties give them.
 */
public final class ApplicationInfo {
    private final String name;
    private final String vendor;
    private final String version;

    public ApplicationInfo(String name, String vendor, String version) {
        this.name = name;
        this.vendor = vendor;
        this.version = version == null ? "1.0.0" : version;
    }

    public final String getName() {
        return this.name;
    }

    public final String getVendor() {
        return this.vendor;
    }

    public final String getVersion() {
        return this.version;
    }

    /** Returns the number at index of the dotted version, or 0 where there is none. */
    final int getVersionPart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start = this.version.indexOf('.', start) + 1;
            if (start == 0) {
                return 0;
            }
        }
        int end = this.version.indexOf('.', start);
        try {
            return Integer.parseInt(end < 0 ? this.version.substring(start) : this.version.substring(start, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
