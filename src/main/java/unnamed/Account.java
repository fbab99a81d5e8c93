package unnamed;

/**
 * Account - Exposes functionality for managing the user account.
 */

public final class Account {

  private static Account INSTANCE = new Account();

  private final AccountPrivate impl = new AccountPrivate();

  public final PhoneNumberContext session;

  /**
   * The same PhoneNumberContext as session, under the name some callers use.
   */
  public final PhoneNumberContext profile;

  /**
   * The contacts the server sent; ContactList shows them.
   */
  public final ServerContacts contacts;

  public static Account getInstance() {
    return INSTANCE;
  }

  private Account() {
    contacts = impl.getContacts();
    session = impl.getSession();
    profile = session;

    RegistrationManager.getInstance();
  }

  /**
   * init - Called when the Vccb is initialized.
   */
  public static boolean init() {
    AppContext.instance.trace.enter("vsn.vccb.account.Account.init");
    try {
      RegistrationManager.getInstance();
      RegistrationManager.init();
      return true;
    } finally {
      AppContext.instance.trace.leave();
    }
  }

  /**
   * exit - Called when the Vccb is shutting down.
   */
  public final void exit() {
    AppContext.instance.trace.enter("vsn.vccb.account.Account.exit");
    try {
      RegistrationManager.getInstance();
      RegistrationManager.exit();
      impl.exit();
    } finally {
      AppContext.instance.trace.leave();
    }
  }

  /**
   * canLogon - Returns whether the Vccb can log on, as permitted by the
   * options received during login.
   * 
   * @return boolean - true if login is permitted, false otherwise
   */
  public final boolean canLogon() {

    return impl.canLogon();

  }

  public final boolean isOnline() {
    return impl.isOnline();
  }

  /**
   * isReady - Same as canLogon.
   */
  public final boolean isReady() {
    return canLogon();
  }

  /**
   * isAvailable - Same as isOnline.
   */
  public final boolean isAvailable() {
    return isOnline();
  }

  /**
   * isBlocked - Returns the blocked flag received during login.
   * 
   * @return boolean - true if blocked, false otherwise
   */
  public final boolean isBlocked() {

    return impl.isBlocked();

  }

  /**
   * startLogonSequence - Starts the Vccb logon sequence
   */
  public final void startLogon() {
    AppContext.instance.trace.enter("vsn.vccb.account.Account.startLogonSequence");
    try {
      impl.startLogonSequence();
    } finally {
      AppContext.instance.trace.leave();
    }
  }

  /**
   * logOff - Sends the Vccb logoff
   * 
   */
  public final void logOff() {
    AppContext.instance.trace.enter("vsn.vccb.account.Account.logOff");
    try {
      impl.sendLogoff();
    } finally {
      AppContext.instance.trace.leave();
    }
  }

  /**
   * logout - Same as logOff.
   */
  public final void logout() {
    logOff();
  }

  /**
   * login - Same as setCredentials: logs on with the name and password the user entered.
   */
  public final void login(String username, String password) {
    setCredentials(username, password);
  }

  /**
   * logon - Without a name, starts the logon sequence with the stored credentials (or asks for
   * them); with one, logs on with the given credentials.
   */
  public final void logon(String username, String password) {
    if (username == null) {
      startLogon();
    } else {
      setCredentials(username, password);
    }
  }

  public final void setCredentials(String username, String password) {
    AppContext.instance.trace.enter("vsn.vccb.account.Account.setCredentials");
    try {
      impl.setCredentials(username, password);
    } finally {
      AppContext.instance.trace.leave();
    }
  }

  /**
   * isLoggedOff - Checks the current login state.
   * 
   * @return boolean - login state flag
   */
  public final boolean isLoggedOff() {
    return impl.isLoggedOff();
  }

  /**
   * isLoggedOn - True while the account is in the LoggedOn state.
   */
  public final boolean isLoggedOn() {
    return impl.isLoggedOn();
  }

  public final String getUsername() {
    return impl.getUsername();
  }

  public final byte[] getPasswordHash() {
    return impl.getPasswordHash();
  }

  /**
   * getCurrency - The currency symbol in use.
   * 
   * @return String - currency used
   */
  public final String getCurrency() {
    return impl.getCurrencySymbol();
  }

  /**
   * getAccountNumber - Same as getCurrency.
   */
  public final String getAccountNumber() {
    return getCurrency();
  }

}
