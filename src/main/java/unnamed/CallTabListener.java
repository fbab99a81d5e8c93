/*
 * Responds to the call tab by asking the main menu's navigator to switch to the view named by the
 * localized TAB_CALL string.
 */
package unnamed;

import com.mobilevoip.AppController;

final class CallTabListener implements ActionListener {

    private MainMenuForm form;

    CallTabListener(MainMenuForm form) {
        this.form = form;
    }

    public final void actionPerformed(ActionEvent e) {
        form.navigator.onViewChanged(AppController.getSettings().getString("TAB_CALL"), null);
    }
}
