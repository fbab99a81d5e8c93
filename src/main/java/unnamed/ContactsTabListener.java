/*
 * Responds to the contacts tab by asking the main menu's navigator to switch to the view named by
 * the localized TAB_CONTACTS string.
 */
package unnamed;

import com.mobilevoip.AppController;

final class ContactsTabListener implements ActionListener {

    private MainMenuForm form;

    ContactsTabListener(MainMenuForm form) {
        this.form = form;
    }

    public final void actionPerformed(ActionEvent event) {
        form.navigator.onViewChanged(AppController.getSettings().getString("TAB_CONTACTS"), null);
    }
}
