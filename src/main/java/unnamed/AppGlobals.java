package unnamed;

/**
 * The one global context of the application. Every path the code uses (instance, app, context,
 * current, globals) names the same object, created when the class loads so that it exists before
 * Vccb's static members are built.
 */
public class AppGlobals {
    public static AppGlobals instance = new AppGlobals();
    public static AppGlobals app = instance;
    public static AppGlobals context = instance;
    public static AppGlobals current = instance;
    public static AppGlobals globals = instance;

    /** Lock that serializes the core and the screens. */
    public final Object lock = new Object();

    /** Persistent settings. */
    public final SettingsStore settings = new SettingsStore();

    public final TimerService timers = new TimerService();

    /** The trace manager under each name its callers use. */
    public final TraceManager trace = TraceManager.getInstance();
    public final TraceManager tracer = trace;

    /** The connection manager; connections.instance is the same. */
    public final TcpConnections connections = TcpConnections.instance;

    /** Name, vendor and version of the application. */
    public ApplicationInfo appInfo = new ApplicationInfo("MobileVoip", "MobileVoip", "1.0.0");

    protected AppGlobals() {
    }

    /** Sets the application information used for the trace file, SIP settings and logon. */
    public final void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public final int getVersionMajor() {
        return this.appInfo.getVersionPart(0);
    }

    public final int getVersionMinor() {
        return this.appInfo.getVersionPart(1);
    }

    public final int getVersionRevision() {
        return this.appInfo.getVersionPart(2);
    }

    /**
     * Stops the timers, the connections and the trace observers. The trace manager stays usable:
     * its log calls do nothing once its observers are gone.
     */
    public static void release() {
        instance.timers.cancelAll();
        instance.connections.closeAll();
        instance.trace.stop();
    }
}
