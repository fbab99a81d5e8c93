package unnamed;

/**
 * Receives each record an Observable hands on.
 */
public interface Observer {
    void write(Object record);
}
