/*
 * Shows the call history as a list in the center region, with a clear button below, and keeps the
 * list in step with two bus messages. Message 308 appends a single record to the list model.
 * Message 309 discards every cached cell and model entry and reloads all records from
 * CallHistoryStore. The form is its own renderer: getListCell builds a CallHistoryCell once per
 * record and reuses it from itemCache afterwards. CallHistorySelectListener and
 * ClearHistoryCommand reach the list and model through the static accessors.
 */
package unnamed;

import com.mobilevoip.AppController;
import java.util.Enumeration;
import java.util.Hashtable;

public final class CallHistoryForm extends BaseScreen implements ListRenderer, MessageHandler {

    private ListModel historyModel;
    private List historyList;
    /**
     * Refreshed from the store on each update; only message 309 reads it, to enumerate records and
     * log their count.
     */
    private SortedList callHistory;
    /**
     * Maps each record object to its rendered cell, so Hashtable lookups rely on CallRecord's
     * equals and hashCode.
     */
    private Hashtable itemCache;
    private ActionButton clearButton;

    public CallHistoryForm() {
        setTitle(AppController.getSettings().getString("VIEWNAME_CALLHISTORY"));
        setLayout(new RegionLayout());
        setScrollable(false);

        TransparentForm centerForm = new TransparentForm();

        historyModel = new ListModel();

        historyList = new List(historyModel);
        historyList.setRenderer(this);
        itemCache = new Hashtable();
        centerForm.addComponent(historyList);
        historyList.addSelectionListener(new CallHistorySelectListener(this));
        UiForm buttonsForm;
        (buttonsForm = new TransparentForm()).setLayout(new FormLayout(2));
        clearButton = new ActionButton(AppController.getSettings().getString("CLEARCALLHISTORY"));
        buttonsForm.addComponent(new LineSeparator(1));
        buttonsForm.addComponent(clearButton);

        // The command clears the stored history and empties the list model under the shared lock.
        clearButton.setCommand(new ClearHistoryCommand(this, "Clear call history"));

        addComponent("Center", centerForm);
        addComponent("South", buttonsForm);
        centerForm.setPreferredHeight(40);
        // Registration is the last step of the constructor, so update can only be called once the
        // list, model and cache exist.
        EventBus.register(308, this);
        EventBus.register(309, this);
    }

    public final void update(int id, Object data, Object data2) {
        AppGlobals.current.tracer.enter("com.mobilevoip.ui.history.CallHistory.update");
        try {
            switch (id) {
                case 308: {
                    // Message 308 carries the new CallRecord in data; it goes into the model
                    // without touching itemCache, so its cell is built on first render.
                    CallRecord callHistoryItem = (CallRecord) data;
                    AppGlobals.current.tracer.enter("com.mobilevoip.ui.history.CallHistory.addCallHistoryItem");
                    try {
                        callHistory = CallHistoryStore.getInstance().getHistory();
                        historyModel.addItem(callHistoryItem);
                        refreshLayout();
                    } finally {
                        AppGlobals.current.tracer.exit();
                    }
                    break;
                }
                case 309:
                    // Message 309 rebuilds from scratch; clearing itemCache first drops cells
                    // built for records that may no longer be in the store.
                    itemCache.clear();
                    historyModel.removeAllItems();
                    callHistory = CallHistoryStore.getInstance().getHistory();
                    // Records enter the model in the order the store's SortedList enumerates them.
                    Enumeration enumeration = callHistory.elements();

                    while (enumeration.hasMoreElements()) {
                        CallRecord callHistoryItem = (CallRecord) enumeration.nextElement();
                        historyModel.addItem(callHistoryItem);
                    }
                    refreshLayout();

                    // The item count is logged under the shared lock, after the model has been
                    // rebuilt.
                    synchronized (AppGlobals.current.lock) {
                        AppGlobals.current.tracer.enter("com.mobilevoip.ui.history.CallHistory.updateHistoryList");
                        try {
                            AppGlobals.current.tracer.log(String.valueOf(callHistory.size()) + " items found");
                        } finally {
                            AppGlobals.current.tracer.exit();
                        }
                    }
                    break;
            }
        } finally {
            AppGlobals.current.tracer.exit();
        }
    }

    public final UiComponent getListCell(List list, Object o, int index, boolean selected) {
        // A cached cell is returned for every repaint of the same record, so only its highlight is
        // updated to match the current selection.
        if (itemCache.containsKey(o)) {
            CallHistoryCell itemCell = (CallHistoryCell) itemCache.get(o);
            itemCell.setHighlighted(selected);
            return itemCell;
        }
        CallHistoryCell itemCell = new CallHistoryCell((CallRecord) o);
        itemCache.put(o, itemCell);

        itemCell.setHighlighted(selected);
        return itemCell;

    }

    /**
     * Returning null supplies no placeholder cell for an empty list.
     */
    public final UiComponent getEmptyCell() {
        return null;
    }
    
    /**
     * Package-level accessors let the listener and command classes reach the private list and
     * model.
     */
    static List getHistoryList(CallHistoryForm form) {
        return form.historyList;
    }
    
    static ListModel getHistoryModel(CallHistoryForm form) {
        return form.historyModel;
    }
}
