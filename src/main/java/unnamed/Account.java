package unnamed;

/**
 * Account - Exposes functionality for managing the user account.
 */

public final class Account {

  private static Account INSTANCE = new Account();

  private final AccountPrivate impl = new AccountPrivate();

  public final PhoneNumberContext session;

  public static Account getInstance() {
    return INSTANCE;
  }

  private Account() {
    impl.getContacts();
    session = impl.getSession();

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

}
