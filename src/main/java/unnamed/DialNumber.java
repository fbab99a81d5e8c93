/*
 * Holds a phone number as entered and derives, on first request, the string of characters that can
 * actually be dialed.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**A phone number
 *
 */
public abstract class DialNumber {
    private String rawNumber;
    private String dialDigits;

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    public DialNumber(int type, String rawNumber) {
        // The type argument is accepted but not kept.
        this.rawNumber = rawNumber;
        this.dialDigits = null;
    }

    public final String getRawNumber() {
        return rawNumber;
    }

    //////////////////////////////////////////////////////////////////////
    /**@return dial digits 
     * 
     */
    public final String getDialDigits() {
        // The dial digits are computed once and cached; because rawNumber cannot change after
        // construction, the cache never goes stale. A null raw number caches the empty string.
        if (dialDigits == null) {
            String buf;
            if (rawNumber != null) {
                StringBuffer strBuf = new StringBuffer();
                for (int pos = 0; pos < rawNumber.length(); pos++) {
                    char ch = rawNumber.charAt(pos);
                    // Keeps digits and + # *, dropping spaces, brackets and dashes: "+49 (30)
                    // 12-3#" gives "+4930123#".
                    if ((ch >= '0' && ch <= '9') || ch == '+' || ch == '#'
                            || ch == '*')
                        strBuf.append(ch);
                }
                buf = strBuf.toString();
            }
            else
                buf = "";
            dialDigits = buf;
        }
        return dialDigits;
    }
}
