package unnamed;

/**
 * Account - Exposes functionality for managing the user account.
 */

public final class Account {

  private static Account INSTANCE = new Account();

  private final AccountPrivate impl = new AccountPrivate();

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
    profile = impl.getSession();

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
   * isVoipCallAllowed - Returns whether VoIP calls are permitted by the
   * options received during login, while the link is up.
   * 
   * @return boolean - true if VoIP calls are permitted, false otherwise
   */
  public final boolean isVoipCallAllowed() {

    return impl.isVoipCallAllowed();

  }

  public final boolean isPhone2PhoneAllowed() {
    return impl.isPhone2PhoneAllowed();
  }

  /**
   * isCallerIdAllowed - Returns the caller ID option received during login.
   * 
   * @return boolean - true if the option is set, false otherwise
   */
  public final boolean isCallerIdAllowed() {

    return impl.isCallerIdAllowed();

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
      impl.requestLogoff();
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

}
