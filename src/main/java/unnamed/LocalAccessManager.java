/*
 * Singleton wrapper that builds one LocalAccessPrivate and forwards init and exit to it, each
 * inside a trace enter/exit pair kept balanced by finally.
 */
package unnamed;

public final class LocalAccessManager {
    private static LocalAccessManager instance = new LocalAccessManager();
    private LocalAccessPrivate localAccess = null;

    public static LocalAccessManager getInstance() {
        return instance;
    }

    private LocalAccessManager() {
        this.localAccess = new LocalAccessPrivate();
    }

    /**
     * Returns true whatever the inner init returns; an exception from it still propagates after
     * the trace exit.
     */
    public final boolean init() {
        AppGlobals.globals.trace.enter("vsn.vccb.localaccess.LocalAccess.setInfo");

        try {
            this.localAccess.init();
        } finally {
            AppGlobals.globals.trace.exit();
        }

        return true;
    }

    public final void exit() {
        AppGlobals.globals.trace.enter("vsn.vccb.localaccess.LocalAccess.setInfo");

        try {
            LocalAccessPrivate.exit();
        } finally {
            AppGlobals.globals.trace.exit();
        }

    }
}
