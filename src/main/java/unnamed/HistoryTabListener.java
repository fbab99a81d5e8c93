/*
 * Responds to the history tab by asking the main menu's navigator to switch to the view named by
 * the localized TAB_HISTORY string.
 */
package unnamed;

import com.mobilevoip.AppController;

final class HistoryTabListener implements ActionListener
{

    private MainMenuForm form;

    HistoryTabListener(MainMenuForm form) {
        this.form = form;
    }

    public final void actionPerformed(ActionEvent event) {
        form.navigator.onViewChanged(AppController.getSettings().getString("TAB_HISTORY"), null);
    }
   
}
