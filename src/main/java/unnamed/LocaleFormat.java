package unnamed;

/**
 * Number formatting of the device locale.
 */
public final class LocaleFormat {
    private LocaleFormat() {
    }

    /** Returns ',' where the device locale writes a decimal comma, else '.'. */
    public static char getDecimalSeparator() {
        String locale = System.getProperty("microedition.locale");
        if (locale != null && locale.length() >= 2) {
            String language = locale.substring(0, 2).toLowerCase();
            if ("de fr es it nl pt da sv fi nb no pl cs ru tr".indexOf(language) >= 0) {
                return ',';
            }
        }
        return '.';
    }
}
