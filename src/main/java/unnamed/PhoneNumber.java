/*
 * Holds a phone number string and a validity flag that PhoneNumberContext switches on for event
 * 114; the type argument is not kept, and toString returns the number itself, possibly null.
 */
package unnamed;

public final class PhoneNumber {
    private boolean valid = false;
    private String number = null;

    public PhoneNumber(String number, boolean valid, int type) {
        this.valid = valid;
        this.number = number;
    }
        
    public final boolean isValid() {
        return valid;
    }
    
    final void setValid(boolean valid) {
        this.valid = valid;
    }
    
    public final String getNumber() {
        return number;
    }
    
    public final String toString() {
        return number;
    }
}
