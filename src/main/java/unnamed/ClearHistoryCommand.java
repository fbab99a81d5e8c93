/*
 * A menu command behind the call history's clear button; under the shared lock and inside one
 * trace scope, it empties the stored history and then the on-screen list model.
 */
package unnamed;

final class ClearHistoryCommand extends MenuItem {

    private CallHistoryForm historyForm;

    ClearHistoryCommand(CallHistoryForm historyForm, String fixedLabel) {
        super(fixedLabel);
        this.historyForm = historyForm;
    }

    public final void actionPerformed(ActionEvent arg0) {
        synchronized (AppGlobals.current.lock) {
            AppGlobals.current.tracer.enter("com.mobilevoip.ui.history.CallHistory().new Command() {...}.actionPerformed");
            try {
                // The store is cleared before the model, so the list empties only after the stored
                // records are gone.
                CallHistoryStore.getInstance().clearHistory();
                CallHistoryForm.getHistoryModel(historyForm).removeAllItems();
            } finally {
                AppGlobals.current.tracer.exit();
            }
        }
    }
}
