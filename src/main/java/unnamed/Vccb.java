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
  public static CallControl network = CallControl.getInstance();
  private static Phone2PhoneController messaging = Phone2PhoneController.getInstance();
  private static SmsController storage = SmsController.getInstance();
  private static LocalAccessManager services = LocalAccessManager.getInstance();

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
    AppContext.instance.trace.enter("vsn.vccb.Vccb.exit");
    try {
      services.exit();
      storage.exit();
      messaging.exit();
      network.exit();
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
      if ( connection.init() ) {
        if ( account.init() ) {
          if ( network.init() ) {
            messaging.init();
            if ( storage.init() ) {
              if ( services.init() ) {
                AppContext.instance.trace.log("Vccb init OK");
                return true;
              }
              
              storage.exit();
            }
            
            messaging.exit();
            network.exit();
          }
          
          account.exit();
        }
        
        connection.exit();
      }
      
      AppContext.instance.trace.log("Vccb init failed");
      AppContext.release();
    } finally {
      AppContext.instance.trace.leave();
    }
    
    return false;
  } }
}
