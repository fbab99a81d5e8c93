/*
 * Keeps the current user's phone numbers and caller ID, rebuilt from logon protocol messages
 * passed to handleMessage. A sync clears the list and adds every number it carries. It restores as
 * caller ID the first valid number equal to the one saved in settings under "CallerID_" plus the
 * user name, then posts event 131 with the list itself. The caller ID is read and set under the
 * shared application lock and is hidden while the account is logged off; event 114 marks a given
 * number valid.
 */
package unnamed;

import java.util.Vector;

//////////////////////////////////////////////////////////////////////
/**Holds the phone numbers of the current user.
 *
 */

public final class PhoneNumberContext implements MessageHandler {
    private final AccountPrivate account;
    /**
     * Filled only by handleMessage; the same Vector instance is posted with event 131, so
     * receivers hold a live view that the next sync empties and refills.
     */
    private final Vector phoneNumbers;
    /**
     * Restored from settings during a phone number sync; cleared by every sync and by clear().
     */
    private PhoneNumber callerId = null;

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     */
    public PhoneNumberContext(AccountPrivate account) {
        this.account = account;
        this.phoneNumbers = new Vector();
        EventBus.register(114, this);
    }

    //////////////////////////////////////////////////////////////////////
    /**@return caller ID or null
     * 
     */
    public final PhoneNumber getCallerId() {
        // Returns null while logged off even if a caller ID is still held.
        synchronized (AppGlobals.context.lock) {
            if (Vccb.account.isLoggedOff()) {
                return null;
            }
            return callerId;
        }
    }

    //////////////////////////////////////////////////////////////////////
    /**@return true if the number is valid and was set
     * 
     */
    private boolean setCallerId(PhoneNumber phoneNumber) {
        synchronized (AppGlobals.context.lock) {
            // Opened under the lock and closed on every return path.
            AppGlobals.context.trace.begin(
                    "vsn.vccb.account.ContextPhoneNumbers.setCallerID({0})",
                    phoneNumber);
            if (Vccb.account.isLoggedOff()) {
                AppGlobals.context.trace.log(
                        "CallerID is not available for this user");
                AppGlobals.context.trace.end();
                return false;
            }
            try {
                // Only a valid number is saved in settings under the user's key, becomes the
                // caller ID and is announced with event 109; an invalid one leaves everything
                // unchanged and returns false.
                if (phoneNumber.isValid()) {
                    AppGlobals.context.settings.put("CallerID_".concat(account.getUsername()),
                            phoneNumber.getNumber());
                    callerId = phoneNumber;
                    EventBus.post(109, phoneNumber, null);
                    return true;
                }
                return false;
            }
            finally {
                AppGlobals.context.trace.end();
            }
        }
    }

    //////////////////////////////////////////////////////////////////////
    /**Clear phone numbers and the caller ID.
     * 
     * @param removeCallerId not used
     */
    final void clear(boolean removeCallerId) {
        AppGlobals.context.trace.begin("vsn.vccb.account.ContextPhoneNumbers.clear");
        try {
            // Clearing callerId lets the next sync pick a caller ID again; event 130 is posted
            // after the list has been emptied.
            callerId = null;
            phoneNumbers.removeAllElements();
            EventBus.post(130, null, null);
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    //////////////////////////////////////////////////////////////////////
    /**Handle phonenumber sync
     * 
     */
    final void handleMessage(LogonProtocol logonProtocol) {
        AppGlobals.context.trace.begin(
                "vsn.vccb.account.ContextPhoneNumbers.handleMessage");
        try {
            // Message types 4 and 24 rebuild the list and 22 only clears it; any other type is
            // ignored apart from the trace.
            switch (logonProtocol.messageType.messageType.value) {
            case 4:
            case 24:
                if(logonProtocol.messageType.messageType.value
                        == 24)
                    clear(false);
                else
                    clear(true);
                if (logonProtocol.phoneNrInfo.isReady()) {
                    // The saved caller ID is read once per sync; if the setting is null, no caller
                    // ID is restored.
                    String cidNr = AppGlobals.context.settings.getString(
                            "CallerID_".concat(account.getUsername()));
                    for (int pos = 0; pos < logonProtocol.phoneNrInfo.getCount(); pos
                            ++) {
                        PhoneNumber phoneNumber = new PhoneNumber(
                                ((PhoneNrInfoItem)logonProtocol.phoneNrInfo.
                                getElement(pos)).phoneNumber.value,
                                ((PhoneNrInfoItem)logonProtocol.phoneNrInfo.
                                getElement(pos)).verified.value,
                                ((PhoneNrInfoItem)logonProtocol.phoneNrInfo.
                                getElement(pos)).phoneNrType.value);
                        // Because clear reset callerId, only the first valid number matching the
                        // saved one becomes caller ID; e.g. with "123" saved and valid numbers
                        // "456" and "123", the second is chosen and any later match is skipped.
                        if (phoneNumber.isValid() && callerId == null)
                            if (cidNr != null && phoneNumber.getNumber().
                                    compareTo(cidNr) == 0)
                                setCallerId(phoneNumber);
                        // Every number is added to the list, whatever its validity.
                        phoneNumbers.addElement(phoneNumber);
                    }
                }
                if (logonProtocol.voipInNr.isReady()) {
                    // An empty VoIP-in number is skipped; a non-empty one is wrapped as a valid
                    // number and only traced.
                    if (logonProtocol.voipInNr.voipInPhoneNr.value.length() > 0)
                        setVoipInNumber(new PhoneNumber(
                            logonProtocol.voipInNr.voipInPhoneNr.value, true, -1));
                }
                EventBus.post(131, phoneNumbers, null);
                break;
            case 22:
                clear(true);
                break;
            }
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    //////////////////////////////////////////////////////////////////////
    /**Only traces the received VoIP-in number.
     * 
     */
    private void setVoipInNumber(PhoneNumber phoneNumber) {
        AppGlobals.context.trace.begin(
                "vsn.vccb.account.ContextPhoneNumbers.setVoipInNumber({0})",
                phoneNumber);
        AppGlobals.context.trace.end();
    }

    public final void update(int eventId, Object event, Object relatedObject) {
        switch (eventId) {
        // The payload must be a PhoneNumber; it is marked valid in place, so if it is the same
        // object held in the list, the list entry changes without a new sync.
        case 114:
            ((PhoneNumber)event).setValid(true);
            break;
        }
    }
}
