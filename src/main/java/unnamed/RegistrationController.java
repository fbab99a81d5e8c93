/*
 * Requests the provider list and handles provider list and registration replies. The constructor
 * registers for events 201 and 203. On 201 it sends a list request, at most once per hour. On 203
 * it decodes the account part of incoming messages into the shared LogonProtocol singleton and
 * passes types 23 and 25 to their handlers. The provider list is rebuilt into a SortedList ordered
 * by SortableItem.compareTo and posted with event 150. Registration replies post 151, and start a
 * logon when not logged on, or post 152 with a reason.
 */
package unnamed;

final public class RegistrationController implements ItemComparator, MessageHandler {

    private String userName = null;
    private String password = null;
    /**
     * Set when a list arrives, not when one is requested; starting from 0 makes the first request
     * always go out.
     */
    private long lastUpdateTime = 0;
    /**
     * This controller's own message container, separate from the MessageTypes singleton used for
     * charge queries.
     */
    private final MessageTypes outbox;
    private final SortedList providers;

    public RegistrationController() {
        // The list is given this controller, whose compare method delegates to
        // SortableItem.compareTo.
        providers = new SortedList(this);
        outbox = new MessageTypes();
        // The new instance is discarded; LogonProtocol.getInstance() returns the one built when
        // the class loads.
        new LogonProtocol();
        EventBus.register(201, this);
        EventBus.register(203, this);
    }

    public int compare(Object o1, Object o2) {
        // Assumes list items are SortableItem.
        return ((SortableItem) o1).compareTo(o2);
    }

    private void sendGetProviderList() {
        AppGlobals.app.tracer.enter("vsn.vccb.account.registration.RegistrationPrivate.sendGetProviderList");
        try {
            // the provider list is requested again only when older than one hour
            boolean isSend = (System.currentTimeMillis() - lastUpdateTime > 3600000);
            if (isSend) {
                // The outbox and the shared LogonProtocol singleton are cleared first so fields from
                // an earlier message are not encoded again.
                outbox.reset();
                outbox.userAccountMessage.setPresent();
                LogonProtocol.getInstance().reset();
                LogonProtocol.getInstance().messageType.setPresent();
                // The same type value 23 marks the provider list reply in update.
                LogonProtocol.getInstance().messageType.messageType.value = 23;
                outbox.userAccountMessage.message.encode(LogonProtocol.getInstance());
                Vccb.connection.sendMessage(outbox);
            } else {
                AppGlobals.app.tracer.log("Provider list is quite recent. No need to update.");
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    private void handleProviderList(LogonProtocol msg) {
        AppGlobals.app.tracer.enter("vsn.vccb.account.registration.RegistrationPrivate.getProviderListResponse");
        try {
            lastUpdateTime = System.currentTimeMillis();
            // Clearing first makes the list hold only the latest reply. The same list object is
            // posted each time, so holders see it cleared when the next reply arrives.
            providers.clear();
            for (int i = 0; i < msg.labelInfo.getCount(); i++) {
                SortableItem item = new SortableItem(((LabelInfoItem) msg.labelInfo.getElement(i)).wxxProduct.value,
                        ((LabelInfoItem) msg.labelInfo.getElement(i)).product.value,
                        ((LabelInfoItem) msg.labelInfo.getElement(i)).brand.value,
                        ((LabelInfoItem) msg.labelInfo.getElement(i)).description.value);
                providers.add(item);
            }
            EventBus.post(150, providers, null);
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    private void handleRegistrationResponse(LogonProtocol msg) {
        AppGlobals.app.tracer.enter("vsn.vccb.account.registration.RegistrationPrivate.handleRegistrationResponse");
        try {
            // A result part takes precedence; only when it is absent is userResponse consulted.
            if (msg.result.isReady()) {
                if (msg.result.success.value) {
                    EventBus.post(151, null, null);
                    if (!Vccb.account.isLoggedOn()) {
                        Vccb.account.startLogon();
                    }
                } else {
                    EventBus.post(152, msg.result.description.value, null);
                }
            } else {
                if (msg.userResponse.isReady()) {
                    // Only response value 1 counts as success; every other value falls through to
                    // the failure post.
                    switch (msg.userResponse.response.value) {
                        case 0:
                        case 4:
                        case 3:
                        case 2:
                        default:
                            break;
                        case 1:
                            EventBus.post(151, null, null);
                            if (!Vccb.account.isLoggedOn()) {
                                Vccb.account.startLogon();
                            }
                            // Returning skips the failure post below; the finally block still
                            // balances the trace.
                            return;
                    }
                    EventBus.post(152, "Registration failed", null);
                } else {
                    EventBus.post(152, "Incomplete Response", null);
                }
            }
        } finally {
            AppGlobals.app.tracer.leave();
        }
    }

    /**
     * Only ids 201 and 203 are handled. On 203, anything that fails to decode or carries another
     * type is ignored without a trace entry.
     */
    public void update(final int messageId, final Object p1, final Object p2) {
        switch (messageId) {
            case 201:
                AppGlobals.app.tracer.enter("vsn.vccb.account.registration.RegistrationPrivate.update");
                try {
                    sendGetProviderList();
                } finally {
                    AppGlobals.app.tracer.leave();
                }
                break;
            case 203:
                MessageTypes msgTypes = (MessageTypes) p1;
                if (msgTypes.userAccountMessage.isReady()) {
                    // Decoding overwrites the LogonProtocol singleton that sendGetProviderList
                    // also fills.
                    if (LogonProtocol.getInstance().decodePayload(msgTypes.userAccountMessage.message)) {
                        if (LogonProtocol.getInstance().messageType.isReady()) {
                            switch (LogonProtocol.getInstance().messageType.messageType.value) {
                                case 23:
                                case 25: {
                                    AppGlobals.app.tracer.enter("vsn.vccb.account.registration.RegistrationPrivate.update");
                                    try {
                                        LogonProtocol msg = LogonProtocol.getInstance();
                                        AppGlobals.app.tracer.enter("vsn.vccb.account.registration.RegistrationPrivate.handleMessage");
                                        try {
                                            if (msg.messageType.isReady()) {
                                                switch (msg.messageType.messageType.value) {
                                                    case 23:
                                                        handleProviderList(msg);
                                                        break;
                                                    case 25:
                                                        handleRegistrationResponse(msg);
                                                        break;
                                                }
                                            }
                                        } finally {
                                            AppGlobals.app.tracer.leave();
                                        }
                                    } finally {
                                        AppGlobals.app.tracer.leave();
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
        }
    }
}
