package unnamed;

import com.mobilevoip.AppController;
import java.util.Hashtable;

/**
 * Navigation. Holds one instance of each screen, made at the start so that each sees its events
 * from the start, and shows them by the localized view names and the arguments its callers pass.
 * Every screen but the log-on screen, the main menu and the active call has a Back command to the
 * screen it was opened from. Event 104 (credentials needed) shows the log-on screen.
 */
public final class MenuController implements MessageHandler {
    private static MenuController instance;

    private final LoginForm loginForm = new LoginForm();
    private final MainMenuForm mainMenu = new MainMenuForm(this);
    private final ContactDetailsView contactDetails = new ContactDetailsView();
    private final ActiveCallScreen activeCall = new ActiveCallScreen();
    /** The screens by the localized names their callers pass. */
    private final Hashtable views = new Hashtable();
    /** Each screen shown, with the screen it was opened from. */
    private final Hashtable openedFrom = new Hashtable();
    private boolean mainMenuBuilt;
    private UiForm current;

    public static synchronized MenuController getInstance() {
        if (instance == null) {
            instance = new MenuController();
        }
        return instance;
    }

    private MenuController() {
        addView("VIEWNAME_LOGIN", this.loginForm, false);
        addView("VIEWNAME_MAIN", this.mainMenu, false);
        addView("VIEWNAME_ABOUT", new AboutForm(), true);
        addView("VIEWNAME_HELP", new HelpForm(), true);
        addView("VIEWNAME_TESTSETTINGS", new TestSettingsScreen(), true);
        addView("TAB_HISTORY", new CallHistoryForm(), true);
        addView("TAB_CONTACTS", new ContactsView(), true);
        addView("TAB_CALL", new CallNumpad(), true);
        addView("TAB_SETTINGS", new SettingsForm(), true);
        this.contactDetails.setBackCommand(new BackItem(this.contactDetails));
        EventBus.register(104, this);
    }

    private void addView(String key, UiForm view, boolean back) {
        this.views.put(AppController.getSettings().getString(key), view);
        if (back) {
            view.setBackCommand(new BackItem(view));
        }
    }

    /**
     * Shows the view with this localized name; with no name, the contact details for a
     * ContactName, the active call for a number, or, with neither, the screen the active call was
     * opened from (once: the call's end asks for it twice).
     */
    public synchronized void onViewChanged(String viewName, Object arg) {
        if (viewName != null) {
            UiForm view = (UiForm) this.views.get(viewName);
            if (view == this.loginForm) {
                this.loginForm.clearPassword();
            } else if (view == this.mainMenu && !this.mainMenuBuilt) {
                this.mainMenuBuilt = true;
                this.mainMenu.buildView(ThemeResources.open("/Themes.res"));
            }
            show(view, true);
        } else if (arg instanceof ContactName) {
            this.contactDetails.setContact(arg);
            show(this.contactDetails, true);
        } else if (arg != null) {
            show(this.activeCall, true);
        } else if (this.current == this.activeCall) {
            show((UiForm) this.openedFrom.get(this.activeCall), false);
        }
    }

    /** 104: no stored credentials, so the log-on screen asks for them. */
    public void update(int id, Object data, Object data2) {
        onViewChanged(AppController.getSettings().getString("VIEWNAME_LOGIN"), null);
    }

    private void show(UiForm view, boolean forward) {
        if (view == null) {
            return;
        }
        if (forward && this.current != null && view != this.current) {
            this.openedFrom.put(view, this.current);
        }
        this.current = view;
        Dialogs.show(view);
    }

    /** Goes back from a screen to the one it was opened from. */
    private final class BackItem extends MenuItem {
        private final UiForm view;

        BackItem(UiForm view) {
            super("Back");
            this.view = view;
        }

        public void actionPerformed(ActionEvent event) {
            synchronized (MenuController.this) {
                show((UiForm) openedFrom.get(this.view), false);
            }
        }
    }
}
