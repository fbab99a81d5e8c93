/*
 * Holds every Vccb component as a static singleton fetched when the class loads, and starts and
 * stops them as one unit. init() brings them up in a fixed order under AppContext's lock, and on
 * any failure exits the components already started in reverse order and releases the AppContext.
 * shutdown() exits them in its own order and then releases the AppContext.
 */
package unnamed;

/**
 * Vccb - The Call Control Bundle main facade class. Centralizes all available Vccb APIs
 * into one point of access
 */

public final class Vccb {

  private static Vccb instance = new Vccb();
  public static PlatformInfo environment = PlatformInfo.getInstance();
  public static Account account = Account.getInstance();
  public static Connection connection = Connection.getInstance();
  public static CallControl callControl = CallControl.getInstance();
  private static Phone2PhoneController phone2Phone = Phone2PhoneController.getInstance();
  private static SmsController sms = SmsController.getInstance();
  private static LocalAccessManager localAccess = LocalAccessManager.getInstance();

  /**
   * init - Initializes all Vccb components.
   */
  
  public static boolean init(ApplicationInfo appInfo) {
    return initialize();
  }

  /**
   * shutdown - Releases all Vccb components.
   */
  
  public static void shutdown() {
    // Components stop from the most dependent down to the connection, and the AppContext is
    // released last.
    AppContext.instance.trace.enter("vsn.vccb.Vccb.exit");
    try {
      localAccess.exit();
      sms.exit();
      phone2Phone.exit();
      callControl.exit();
      account.exit();
      connection.exit();
      AppContext.release();
    } finally {
      AppContext.instance.trace.leave();
    }
  }

  // ****************************************************************************
  // Constructors
  // ****************************************************************************

  private Vccb() {
}

  // ****************************************************************************
  // Private Methods - Initialize internal Vccb components
  // ****************************************************************************

  private static boolean initialize() { synchronized (AppContext.instance.lock) {
    AppContext.instance.trace.enter("vsn.vccb.Vccb.init");
    try {
      // Each init runs only if the one before succeeded; a failure falls through to the exits of
      // components already started, innermost first, e.g. a failed sms.init() runs phone2Phone,
      // callControl, account and connection exits.
      if ( connection.init() ) {
        if ( account.init() ) {
          if ( callControl.init() ) {
            // Only this component's init result does not decide whether startup succeeds.
            phone2Phone.init();
            if ( sms.init() ) {
              if ( localAccess.init() ) {
                AppContext.instance.trace.log("Vccb init OK");
                return true;
              }
              
              sms.exit();
            }
            
            phone2Phone.exit();
            callControl.exit();
          }
          
          account.exit();
        }
        
        connection.exit();
      }
      
      AppContext.instance.trace.log("Vccb init failed");
      // After any failed init the AppContext is released, and false is returned below.
      AppContext.release();
    } finally {
      AppContext.instance.trace.leave();
    }
    
    return false;
  } }
}
