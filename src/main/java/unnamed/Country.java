package unnamed;

/**
 * One row of the country table: names, ISO codes, mobile country codes and dialling prefixes.
 */
public final class Country {
    private final String name;
    private final int code;
    private final String isoCode;
    private final String isoCode3;
    private final int[] mobileCodes;
    private final String internationalPrefix;
    private final String trunkPrefix;
    private final String dialCode;

    public Country(String name, int code, String isoCode, String isoCode3, int[] mobileCodes,
            String internationalPrefix, String trunkPrefix, String dialCode) {
        this.name = name;
        this.code = code;
        this.isoCode = isoCode;
        this.isoCode3 = isoCode3;
        this.mobileCodes = mobileCodes;
        this.internationalPrefix = internationalPrefix;
        this.trunkPrefix = trunkPrefix;
        this.dialCode = dialCode;
    }

    public final String getName() {
        return this.name;
    }

    /** Returns the ISO 3166 numeric code. */
    public final int getCode() {
        return this.code;
    }

    /** Returns the ISO 3166 two-letter code. */
    public final String getIsoCode() {
        return this.isoCode;
    }

    public final int[] getMobileCodes() {
        return this.mobileCodes;
    }

    /** Orders countries by name. */
    public final int compareTo(Object other) {
        return this.name.compareTo(((Country)other).name);
    }

    public final String toString() {
        return this.name;
    }
}
