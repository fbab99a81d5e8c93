package unnamed;

public final class ServiceLocator {
    /**
     * Created once when the class loads, so getInstance never returns null.
     */
    private static ServiceLocator instance = new ServiceLocator();
    public final AesCipher services = AesCipher.getInstance();

    /** Gets the single instance of ServiceLocator.
     *
     * @return The service locator.
     */
    public static ServiceLocator getInstance() {
        return instance;
    }

    private ServiceLocator() { }
}
