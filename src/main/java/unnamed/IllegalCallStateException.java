package unnamed;

/**
 * Thrown by a phone-to-phone call state for an event it does not accept.
 */
public class IllegalCallStateException extends RuntimeException {
    public IllegalCallStateException(String message) {
        super(message);
    }
}
