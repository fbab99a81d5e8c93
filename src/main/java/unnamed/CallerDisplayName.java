/*
 * Builds a caller's display name that includes a middle name, falling back step by step when name
 * parts are missing.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**Displayname with middlename included. 
 *
 */

public final class CallerDisplayName extends ContactName {
    private String middleName = null;

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    public CallerDisplayName(String firstName, String middleName, String lastName, String nickName) {
        super(firstName, lastName, nickName);
        this.middleName = middleName;
    }

    /**
     * First, middle and last names are joined with single spaces, a space being added only when
     * the text so far is non-empty and does not already end in one; e.g. "Jan", null, "Smit" gives
     * "Jan Smit". With no name parts it uses the nickname, then the raw number of the first
     * attribute, which must be a DialNumber, and finally "Unknown".
     */
    public final String getDisplayName() {
        StringBuffer displayName = new StringBuffer();
        if (getFirstName() != null)
            displayName.append(getFirstName());
        if (middleName != null) {
            if (displayName.length() > 0 && displayName.charAt(displayName.length() - 1) != ' ')
                displayName.append(" ");
            displayName.append(middleName);
        }
        if (getLastName() != null) {
            if (displayName.length() > 0 && displayName.charAt(displayName.length() - 1) != ' ')
                displayName.append(" ");
            displayName.append(getLastName());
        }
        if (displayName.length() == 0 && getNickname() != null)
            displayName.append(getNickname());
        if (displayName.length() == 0 && getAttributes().size() > 0)
            displayName.append(((DialNumber) getAttributes().elementAt(0)).getRawNumber());
        if (displayName.length() == 0)
            displayName.append("Unknown");
        return displayName.toString();
    }
}
