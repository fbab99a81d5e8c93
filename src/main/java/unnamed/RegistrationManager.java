/*
 * Singleton created when the class is initialized; its constructor builds a RegistrationController
 * and keeps no reference to it. init and exit only record trace sections under the shared
 * application lock, and init always returns true.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**This class offers functions to manage the registration of the user.
 *
 */
public final class RegistrationManager {
    private static RegistrationManager INSTANCE = new RegistrationManager();

    public static RegistrationManager getInstance() {
        return INSTANCE;
    }

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    private RegistrationManager() {
        new RegistrationController();
    }

    public static boolean init() {
        synchronized(AppGlobals.context.lock) {
            AppGlobals.context.trace.begin(
                    "vsn.vccb.account.registration.Registration.init");
            AppGlobals.context.trace.end();
        }
        return true;
    }

    public static void exit() {
        synchronized(AppGlobals.context.lock) {
            AppGlobals.context.trace.begin(
                    "vsn.vccb.account.registration.Registration.exit");
            AppGlobals.context.trace.end();
        }
    }
}
