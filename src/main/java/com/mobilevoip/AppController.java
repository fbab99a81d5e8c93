package com.mobilevoip;

import javax.microedition.midlet.MIDlet;

import unnamed.AppGlobals;
import unnamed.ApplicationInfo;
import unnamed.CallHistoryStore;
import unnamed.ContactList;
import unnamed.Display;
import unnamed.MenuController;
import unnamed.TraceManager;
import unnamed.Vccb;

/**
 * The MIDlet: sets up the global context, starts tracing and the Vccb core, makes the contact list,
 * the screens and the call history, then logs on with the stored credentials or asks for them.
 */
public final class AppController extends MIDlet {
    private static AppController instance = null;
    private static StringTable strings = null;
    private boolean started = false;

    public AppController() {
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    public final MIDlet getMidlet() {
        return this;
    }

    /** Returns the application's string table. */
    public static synchronized StringTable getSettings() {
        if (strings == null) {
            strings = new StringTable("/strings.properties");
        }
        return strings;
    }

    protected final void startApp() {
        if (this.started) {
            return;
        }
        this.started = true;
        AppGlobals.instance.settings.setMidlet(this);
        ApplicationInfo appInfo = new ApplicationInfo(this.getAppProperty("MIDlet-Name"),
                this.getAppProperty("MIDlet-Vendor"), this.getAppProperty("MIDlet-Version"));
        AppGlobals.instance.setAppInfo(appInfo);
        TraceManager.getInstance().start(appInfo);
        if (Vccb.init(appInfo)) {
            Display.init(this);
            ContactList.getInstance();
            MenuController.getInstance();
            CallHistoryStore.getInstance();
            Vccb.account.startLogon();
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        Vccb.shutdown();
    }
}
