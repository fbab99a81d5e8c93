/*
 * Base of the account logon state machine: each event handler here throws InvalidStateException
 * carrying the event's name, so a subclass overrides only the events that are legal in its state
 * and any other event is rejected. The handlers receive the AccountPrivate they act on and move it
 * on by calling account.setState with another state's shared instance, and the state objects hold
 * no per-account data beyond their fixed name.
 */
package unnamed;

//////////////////////////////////////////////////////////////////////
/**Base for various states of an account.
 *
 */
abstract class AccountState {
    /**
     * Fixed label of the state, set once by the subclass constructor and read through getName.
     */
    private String stateName = null;

    //////////////////////////////////////////////////////////////////////
    /**Constructor
     * 
     * @param stateName
     */
    AccountState(String stateName) {
        this.stateName = stateName;
    }

    final String getName() {
        return stateName;
    }

    void onStart(AccountPrivate account) throws InvalidStateException {
        // The message names the rejected event, e.g. a start sent to a state that does not
        // override onStart fails with "startLogonSequence".
        throw new InvalidStateException("startLogonSequence");
    }

    void onConnected(AccountPrivate account) throws InvalidStateException {
        throw new InvalidStateException("connected");
    }

    void onConnectionFailed(AccountPrivate account) throws InvalidStateException {
        throw new InvalidStateException("connectionFailed");
    }

    void onDisconnected(AccountPrivate account) throws InvalidStateException {
        throw new InvalidStateException("disconnected");
    }

    void onCredentials(AccountPrivate account, String username, String password)
            throws InvalidStateException {
        throw new InvalidStateException("credentials");
    }

    void onUseKnownCredentials(AccountPrivate account) throws InvalidStateException {
        throw new InvalidStateException("useKnownCredentials");
    }

    void onLogonAllowed(AccountPrivate account, String nonce, long timerTick)
            throws InvalidStateException {
        throw new InvalidStateException("logonAllowed");
    }

    void onLogonFailed(AccountPrivate account, int error) throws InvalidStateException {
        throw new InvalidStateException("logonFailed");
    }

    void onLoggedOn(AccountPrivate account, String username, byte[] passwordHash)
            throws InvalidStateException {
        throw new InvalidStateException("loggedOn");
    }

    void onLogOff(AccountPrivate account) throws InvalidStateException {
        throw new InvalidStateException("logOff");
    }
}
