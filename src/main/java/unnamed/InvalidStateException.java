package unnamed;

/**
 * Thrown by an account state for an event it does not accept.
 */
public class InvalidStateException extends Exception {
    public InvalidStateException(String message) {
        super(message);
    }
}
