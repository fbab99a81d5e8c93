/*
 * Responds to the settings tab by asking the main menu's navigator to switch to the view named by
 * the localized TAB_SETTINGS string.
 */
package unnamed;

import com.mobilevoip.AppController;

final class SettingsTabListener implements ActionListener {

    private MainMenuForm form;

    SettingsTabListener(MainMenuForm form) {
        this.form = form;
    }

    public final void actionPerformed(ActionEvent arg0) {
        form.navigator.onViewChanged(AppController.getSettings().getString("TAB_SETTINGS"), null);
    }
    
}
