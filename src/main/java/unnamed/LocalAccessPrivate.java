/*
 * Reacts to local-access results arriving on the EventBus: init registers this handler for types
 * 203 and 103, and update decodes a ready 203 payload's local-access message into the shared
 * GeoCallMessage instance. A decoded GeoCall response (type 2) whose response group is ready posts
 * the geo number as 801. Any other decoded message posts an 802 failure text, which includes the
 * ResponseError value's description when that group is ready. LocalAccessManager creates the
 * single instance and drives init and exit.
 */
package unnamed;

final class LocalAccessPrivate implements MessageHandler {
    private GeoCallMessage geoCallMessage;
    /**
     * Only the static initializer assigns this, so it is still TextUtils.invalidValue(), which is
     * -1, when init looks it up.
     */
    private static int mobileCode;
    private Object data;

    LocalAccessPrivate() {
        this.geoCallMessage = null;
        this.data = null;
    }

    final boolean init() {
        AppGlobals.globals.trace.enter("vsn.vccb.localaccess.LocalAccessPrivate.init");

        try {
            this.registerHandlers();
            CountryRegistry.findByMobileCode(mobileCode);
            AppGlobals.globals.settings.getString("localAccessPhoneNumber");
            CountryRegistry.findByIsoCode(AppGlobals.globals.settings.getString("localAccessUserCountry"));
        } finally {
            AppGlobals.globals.trace.exit();
        }

        return true;
    }

    /**
     * Only writes a trace enter and exit pair.
     */
    static void exit() {
        AppGlobals.globals.trace.enter("vsn.vccb.localaccess.LocalAccessPrivate.exit");
        AppGlobals.globals.trace.exit();
    }

    /**
     * Runs from init and again after every 103 or 203 message is handled.
     */
    private void registerHandlers() {
        EventBus.register(203, this);
        EventBus.register(103, this);
    }

    public final void update(int type, Object payload, Object extra) {
        AppGlobals.globals.trace.enter("vsn.vccb.localAccess.LocalAccessPrivate.update");

        try {
            // Types other than 103 and 203 do nothing beyond the trace.
            switch(type) {
            case 103:
                this.registerHandlers();
                break;
            case 203:
                // A 203 payload must be a MessageTypes; anything else throws ClassCastException,
                // and the outer finally still closes the trace.
                MessageTypes message = (MessageTypes) payload;
                AppGlobals.globals.trace.enter("vsn.vccb.localAccess.LocalAccessPrivate.handleMessage");

                try {
                    // If the local-access message is not ready or decoding fails, nothing is
                    // posted and only the re-registration below runs.
                    if (message.localAccessMessage.isReady()) {
                        // Every 203 decodes into the same instance that GeoCallMessage.getInstance
                        // returns.
                        this.geoCallMessage = GeoCallMessage.getInstance();
                        if (this.geoCallMessage.decodePayload(message.localAccessMessage.message)) {
                            // message type 2 is GeoCallResponse
                            if (this.geoCallMessage.geoResponseInformation.isReady() && this.geoCallMessage.messageType.messageType.value == 2) {
                                EventBus.post(801, this.geoCallMessage.geoResponseInformation.geoNumberToUse.value, null);
                            } else if (this.geoCallMessage.responseError.isReady()) {
                                // Reached when decoding worked but the response check failed and
                                // the ResponseError group is ready.
                                EventBus.post(802, "Local access failed, error: ".concat(this.geoCallMessage.responseError.value.describe()), null);
                            } else {
                                EventBus.post(802, "Local access failed", null);
                            }
                        }
                    }
                } finally {
                    AppGlobals.globals.trace.exit();
                }

                // Skipped if handling throws, since the exception leaves the case before reaching
                // this line.
                this.registerHandlers();
            }
        } finally {
            AppGlobals.globals.trace.exit();
        }

    }

    static {
        mobileCode = TextUtils.invalidValue();
    }
}
