/*
 * Packet subclass whose one member is a StringSetting named callHistory.
 */
package unnamed;

public final class CallHistoryHolder extends Packet {

    public BaseSetting callHistory = new StringSetting(this, this, "callHistory");

}
