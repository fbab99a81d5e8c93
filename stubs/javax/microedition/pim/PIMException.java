// Plain stand-in for the device's phone book API (JSR-75 PIM, javax.microedition.pim), which
// MicroEmulator lacks.
package javax.microedition.pim;

/**
 * A PIM list could not be opened or read.
 */
public class PIMException extends Exception {
    public PIMException(String message) {
        super(message);
    }
}
