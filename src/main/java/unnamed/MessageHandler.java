package unnamed;

/**
 * Receives the events posted on the EventBus for the ids it registered.
 */
public interface MessageHandler {
    void update(int id, Object source, Object data);
}
