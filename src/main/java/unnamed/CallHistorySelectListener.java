package unnamed;

final class CallHistorySelectListener
        implements ActionListener {

    private CallHistoryForm historyForm;

    CallHistorySelectListener(CallHistoryForm form) {
        historyForm = form;
    }

    /**
     * Runs under the shared lock. The selected item's number is used both as the target
     * passed to startCall and as the argument for the view change that follows.
     */
    public final void actionPerformed(ActionEvent arg0) {
        synchronized (AppGlobals.current.lock) {
            AppGlobals.current.tracer.enter("com.mobilevoip.ui.history.CallHistory.CallHistory(...).new ActionListener() {...}.actionPerformed");
            try {
                CallRecord record =
                        (CallRecord) CallHistoryForm.getHistoryList(historyForm).getSelectedItem();
                AppGlobals.current.tracer.log("Selected {0}", record.number);
                CallControl.getInstance().startCall(record.number, null);
                MenuController.getInstance().onViewChanged(null, record.number);
            } finally {
                AppGlobals.current.tracer.exit();
            }
        }
    }
}
