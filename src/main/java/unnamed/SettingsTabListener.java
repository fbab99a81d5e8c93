package unnamed;

import com.mobilevoip.AppController;

final class SettingsTabListener implements ActionListener {

    private MainMenuForm form;

    SettingsTabListener(MainMenuForm m) {
        form = m;
    }

    public final void actionPerformed(ActionEvent arg0) {
        // The view key is the localized TAB_SETTINGS string, shared with the tab label.
        form.navigator.switchRootView(AppController.getSettings().getString("TAB_SETTINGS"));
    }
    
}
