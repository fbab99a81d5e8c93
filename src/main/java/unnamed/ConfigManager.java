package unnamed;

/**
 * Configuration switches. options is the only one read; it is off.
 */
public final class ConfigManager {
    public static final ConfigManager options = new ConfigManager();

    private boolean enabled = false;

    private ConfigManager() {
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
