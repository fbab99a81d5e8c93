/*
 * Runs the account's login life cycle: user calls, connection events and server messages are all
 * handed to the current AccountState object, which receives this instance on each call, and any
 * InvalidStateException is logged instead of thrown. The constructor subscribes to four EventBus
 * ids, and update() handles them, decoding server messages through the shared LogonProtocol
 * instance. Outgoing messages are built in the single `outgoing` buffer, which is reset before
 * each message and passed to the connection by sendMessage(). Login options, currency, credentials
 * and the MD5-derived password hash are kept here. Three timer handles drive keep-alive probes,
 * their timeouts and deferred reconnects.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * AccountPrivate - Exposes functionality for managing the user account.
 */
final class AccountPrivate implements TimerListener, MessageHandler
{
   // ****************************************************************************
   // Members
   // ****************************************************************************
   
   private AccountState state = LoggedOffState.getInstance();
   /**
    * Timer handles come from timers.start and are matched by identity in timerExpiry; null means
    * the timer is not running.
    */
   private Object aliveTimer = null;
   private Object aliveTimeoutTimer = null;
   private Object reconnectTimer = null;
   
   /**
    * One reused message buffer: each sender resets it and fills it again before sendMessage(), so
    * messages are built one at a time.
    */
   private MessageTypes outgoing = null;
   
   private String username = null;
   private byte[] passwordHash = null;
   /**
    * Starts true, so isCredentialsMissing() reports missing credentials until getCredentials()
    * reads a cleared logout flag or storeCredentials() runs.
    */
   private boolean logoutRequested = true;
   
   private ServerContacts contacts = null;
   private PhoneNumberContext session = null;
   
   /**
    * MD5 engine shared by storeCredentials and sendLogon; it stays null if the constructor cannot
    * get the algorithm.
    */
   private MessageDigest digest = null;
   
   /**
    * Empty until a balance message arrives, and emptied again by loggedOff().
    */
   private String currency = "";
   
   /**
    * Login options, set by a type 4 server message and reset to false by sendLogoff().
    */
   private boolean voipCallAllowed = false;
   private boolean phone2PhoneAllowed = false;
   private boolean callerIdAllowed = false;

   final boolean isVoipCallAllowed()
   {
      // Refreshes the environment first, then needs both the option flag and a connection state
      // other than 1; a stored true flag alone is not enough.
      Vccb.environment.refresh();
      if (Vccb.connection.getState() != 1 && voipCallAllowed) { return true; }
      return false;
   }
   
   final boolean isPhone2PhoneAllowed()
   {
      return phone2PhoneAllowed;
   }
   
   final boolean isCallerIdAllowed()
   {
      return callerIdAllowed;
   }

   // ****************************************************************************
   // Constructors
   // ****************************************************************************
   
   /**
    * Default Constructor
    */
   public AccountPrivate()
   {
      // The buffer and the event subscriptions are set up first, so update() can handle ids 201,
      // 202, 203 and 205 from then on; the contacts list and phone-number session are created once
      // here and cleared on logoff or exit.
      outgoing = new MessageTypes();
      
      EventBus.register(201, this);
      EventBus.register(202, this);
      EventBus.register(203, this);
      EventBus.register(205, this);
      
      contacts = new ServerContacts();
      session = new PhoneNumberContext(this);
      
      try
      {
         // If MD5 is missing the exception is ignored and digest stays null, so any later hashing
         // in storeCredentials or sendLogon would fail.
         digest = MessageDigest.getInstance("MD5");
      }
      catch (NoSuchAlgorithmException e)
      {
      }
   }
   
   // ****************************************************************************
   // Private Methods
   // ****************************************************************************

   final ServerContacts getContacts()
   {
      return contacts;
   }
   
   final PhoneNumberContext getSession()
   {
      return session;
   }
   
   final void setState(AccountState newState)
   {
      // Only logs the transition and swaps the state object; nothing here checks that the
      // transition is allowed.
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.setState");
      try
      {
         AppContext.instance.trace.log("(Account) Switch state: {0} -> {1}", state.getName(), newState.getName());
         
         state = newState;
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final boolean isLoggedOff()
   {
      // Every state other than LoggedOnState counts as logged off, including any state between
      // start and a successful logon.
      if (state == LoggedOnState.getInstance()) { return false; }
      return true;
   }
   
   final boolean isLoggedOn()
   {
      return state == LoggedOnState.getInstance();
   }
   
   final void exit()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.exit");
      try
      {
         // Timers are cancelled before contacts and session are cleared, so no timer callback runs
         // against the released objects.
         stopAliveTimeoutTimer();
         stopAliveTimer();
         stopReconnectTimer();
         contacts.clear();
         session.clear(true);
         
         // Once these fields are null, no other method of this object may be called; most of them
         // use state, outgoing, contacts or session.
         contacts = null;
         session = null;
         outgoing = null;
         state = null;
         
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final void startLogonSequence()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.startLogonSequence");
      try
      {
         // The current state decides what starting means; if the call is not allowed in that
         // state, it is only logged.
         state.onStart(this);
      }
      catch(InvalidStateException e)
      {
         AppContext.instance.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final void getCredentials()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.getCredentials");
      try
      {
         // Reads the saved username, logout flag and hex password hash; a userLogout value of 0
         // means no logoff was requested.
         username = AppContext.instance.settings.getString("username");
         logoutRequested = AppContext.instance.settings.getInt("userLogout") != 0;
         
         String password = AppContext.instance.settings.getString("md5Password");
         
         // Logs on automatically only when no logoff is pending and a non-empty username and a
         // stored hash exist; otherwise the UI is asked for credentials.
         if ((!logoutRequested) && (username != null) && (username.length() != 0) && (password != null))
         {
            // The stored hash is hex text, turned back into raw bytes, e.g. "0aff" becomes {0x0A,
            // (byte)0xFF}.
            passwordHash = asByteArray(password);
            
            state.onUseKnownCredentials(this);
         }
         else
         {
            // Posts event 104 with the saved username, which may be null or empty, so a prompt can
            // be filled in ahead.
            EventBus.post(104, username, null);
         }
      }
      catch(InvalidStateException e)
      {
         AppContext.instance.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final void setCredentials(String username, String password)
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.setCredentials");
      try
      {
         // Event 205 sets the stopped-connecting flag after a failed connection; new credentials
         // clear it and restart connecting before the state handles them.
         if (Vccb.connection.getStoppedConnecting() == true)
         {
            Vccb.connection.setStoppedConnecting(false);
            Vccb.connection.connect();
         }
         
         state.onCredentials(this, username, password);
      }
      catch(InvalidStateException e)
      {
         AppContext.instance.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final void storeCredentials(String username, String password)
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.storeCredentials");
      try
      {
         this.username = username;
         
         // Only the username and a cleared logout flag go to settings here; the password hash is
         // kept in the passwordHash field.
         AppContext.instance.settings.put("username", username);
         
         AppContext.instance.settings.put("userLogout", 0);
         
         try
         {
            digest.reset();
            
            // The password is hashed as UTF-8 bytes; an encoding failure is logged and leaves
            // passwordHash and logoutRequested unchanged.
            byte[] buffer = password.getBytes("UTF-8");
            
            digest.update(buffer, 0, buffer.length);
            
            // digest(buf, 0, 16) writes the 16-byte MD5 value and resets the engine, so the next
            // hash starts clean.
            passwordHash = new byte[16];
            digest.digest(passwordHash, 0, 16);
            
            logoutRequested = false;
         }
         catch (UnsupportedEncodingException e)
         {
            AppContext.instance.trace.log("Failed to store password: {0}", e.toString());
         }
         catch (DigestException de)
         {
         }
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final String getUsername()
   {
      return username;
   }
   
   final byte[] getPasswordHash()
   {
      return passwordHash;
   }
   
   final boolean isCredentialsMissing()
   {
      // Any missing part, or a logoff the user asked for, counts as missing, so stored credentials
      // are not reused after an explicit logoff.
      if ((username == null) || (username.length() == 0) || (passwordHash == null) || (logoutRequested))
      {
         return true;
      }
      else
      {
         return false;
      }
   }
   
   final void sendLogonRequest()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.sendLogonRequest");
      try
      {
         // Message type 1 with no other elements; the LogonProtocol instance is reset first so
         // fields from an earlier message are not encoded again.
         outgoing.reset();
         {
            outgoing.userAccountMessage.setPresent();
            
            LogonProtocol.getInstance().reset();
            {
               LogonProtocol.getInstance().messageType.setPresent();
               LogonProtocol.getInstance().messageType.messageType.value = 1;
            }
            
            outgoing.userAccountMessage.message.encode( LogonProtocol.getInstance() );
         }
         
         sendMessage();
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final void sendLogon(String nonce, long timerTick)
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.sendLogon");
      try
      {
         // Builds a three-stage MD5 response: the hash of the lowercase username and hex password
         // hash, the hash of the nonce and tick, then the hash of both results joined by a colon.
         digest.reset();
         
         // For username "Bob" and hash bytes {0x0A, 0xFF, ...}, the input is "bob:0aff...", using
         // TextUtils.toHex for the hex digits.
         String userAndHash = username.toLowerCase().concat(":").concat(TextUtils.toHex(passwordHash));
         
         byte[] buffer = userAndHash.getBytes("UTF-8");
         
         digest.update(buffer, 0, buffer.length);
         
         byte[] digestPasswordHash = new byte[16];
         digest.digest(digestPasswordHash, 0, 16);
      
         // Nonce digest
         
         buffer = nonce.getBytes("UTF-8");
         // The tick is stored little-endian, lowest byte first; a tick of 0x0102 gives {0x02,
         // 0x01, 0, 0, 0, 0, 0, 0}.
         byte[] chunk = new byte[8];
         
         chunk[0] = (byte)timerTick;
         chunk[1] = (byte)(timerTick >>> 8);
         chunk[2] = (byte)(timerTick >>> 16);
         chunk[3] = (byte)(timerTick >>> 24);
         chunk[4] = (byte)(timerTick >>> 32);
         chunk[5] = (byte)(timerTick >>> 40);
         chunk[6] = (byte)(timerTick >>> 48);
         chunk[7] = (byte)(timerTick >>> 56);
         
         // Nonce bytes, a colon and the 8 tick bytes; for nonce "abc" the array holds 3 + 1 + 8 =
         // 12 bytes.
         byte[] temp = new byte[buffer.length + 1 + chunk.length];
         
         System.arraycopy(buffer, 0, temp, 0, buffer.length);
         temp[buffer.length] = (byte)':';
         System.arraycopy(chunk, 0, temp, buffer.length + 1, chunk.length);
         
         digest.update(temp, 0, temp.length);
      
         byte[] nonceHash = new byte[16];
         digest.digest(nonceHash, 0, 16);
         
      // Response digest
         
         temp = new byte[33];
         // The 33 bytes are the 16-byte first hash, a colon and the 16-byte nonce hash; only the
         // hex of the final digest leaves the device.
         System.arraycopy(digestPasswordHash, 0, temp, 0, 16);
         temp[16] = ':';
         System.arraycopy(nonceHash, 0, temp, 17, 16);
         
         digest.update(temp, 0, 33);
         
         byte[] responseDigest = new byte[16];
         digest.digest(responseDigest, 0, 16);
         
         String response = TextUtils.toHex(responseDigest);
         
         outgoing.reset();
         {
            // Logon carries version bounds 1 and 0 in the outer message, next to the account
            // message of type 3.
            outgoing.vccbVersion.setPresent();
            {
               outgoing.vccbVersion.versionMax.value = 1;
               outgoing.vccbVersion.versionMin.value = 0;
            }
            
            outgoing.userAccountMessage.setPresent();
            
            LogonProtocol.getInstance().reset();
            {
               LogonProtocol.getInstance().messageType.setPresent();
               LogonProtocol.getInstance().messageType.messageType.value = 3;
               
               LogonProtocol.getInstance().passwordNonce.setPresent();
               {
                  LogonProtocol.getInstance().passwordNonce.nonceValue.value = nonce;
                  LogonProtocol.getInstance().passwordNonce.timerTick.value = timerTick;
               }
               
               LogonProtocol.getInstance().userInfo.setPresent();
               {
                  // The name is trimmed here but was not trimmed when the digest was computed
                  // above, so both sides must hash the same untrimmed, lowercased form.
                  LogonProtocol.getInstance().userInfo.username.value = username.trim();
                  LogonProtocol.getInstance().userInfo.password.value = response;
               }
               
               LogonProtocol.getInstance().versionInformation.setPresent();
               {
                  String protocolVersionStr =AppContext.instance.appInfo.getVersion();
                  
                  LogonProtocol.getInstance().versionInformation.applicationId.value = protocolVersionStr;
                  LogonProtocol.getInstance().versionInformation.platform.value = 15;
                  LogonProtocol.getInstance().versionInformation.major.value = AppContext.instance.getVersionMajor();
                  LogonProtocol.getInstance().versionInformation.minor.value = AppContext.instance.getVersionMinor();
                  LogonProtocol.getInstance().versionInformation.build.value = AppContext.instance.getVersionRevision();
               }
               
               LogonProtocol.getInstance().connectionType.setPresent();
               
               // Transport 1 and 2 are copied as they are; every other transport value is sent as
               // 0.
               switch (Connection.getInstance().getConnectionTransport())
               {
                  case 1:
                     LogonProtocol.getInstance().connectionType.connectionType.value = 1;
                     break;
                  
                  case 2:
                     LogonProtocol.getInstance().connectionType.connectionType.value = 2;
                     break;
                  
                  default:
                     LogonProtocol.getInstance().connectionType.connectionType.value = 0;
                     break;
               }
               
               String platform = Vccb.environment.getPlatform();
               String configuration = Vccb.environment.getConfiguration();
               
               LogonProtocol.getInstance().deviceModelInformation.setPresent();
               {
                  LogonProtocol.getInstance().deviceModelInformation.model.value = platform;
               }
               
               LogonProtocol.getInstance().devicePlatformInformation.setPresent();
               {
                  LogonProtocol.getInstance().devicePlatformInformation.version.value = configuration;
               }
            }
            
            outgoing.userAccountMessage.message.encode( LogonProtocol.getInstance() );
         }
         
         sendMessage();
      }
      catch (UnsupportedEncodingException e)
      {
      }
      catch (DigestException e)
      {
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }

   final void requestLogoff()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.sendLogoff");
      try
      {
         // The logout flag is saved before the state is told, so it persists even when the state
         // rejects the logoff.
         AppContext.instance.settings.put("userLogout", 1);
         
         state.onLogOff(this);
      }
      catch(InvalidStateException e)
      {
         AppContext.instance.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final void sendLogoff()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.sendLogoff");
      try
      {
         outgoing.reset();
         {
            outgoing.userAccountMessage.setPresent();
            
            LogonProtocol.getInstance().reset();
            {
               LogonProtocol.getInstance().messageType.setPresent();
               LogonProtocol.getInstance().messageType.messageType.value = 22;
            }
            
            outgoing.userAccountMessage.message.encode( LogonProtocol.getInstance() );
         }
         
         sendMessage();
         
         // The flags are cleared only after sending, so isVoipCallAllowed() and the others report
         // false until the next type 4 message.
         voipCallAllowed = false;
         phone2PhoneAllowed = false;
         callerIdAllowed = false;
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final void loggedOff()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.loggedOff");
      try
      {
         // Resets the server-derived data while keeping the objects, so a later logon can fill
         // them again; exit() instead drops them.
         contacts.clear();
         session.clear(true);
         
         currency = "";
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }

   private void sendMessage()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.sendMessage");
      try
      {
         // Sends whatever `outgoing` holds at this moment, so callers must finish filling it
         // first.
         Vccb.connection.sendMessage(outgoing);
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   // ****************************************************************************
   // MessageHandler Methods
   // ****************************************************************************

   public final void update(int id, Object source, Object data)
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.update");
      try
      {
         // Ids not listed are ignored; 201 and 205 only notify the state, 202 also stops all three
         // timers, and 203 carries a decoded server message as the source.
         switch (id)
         {
            case 201:
               state.onConnected(this);
               break;
               
            case 202:
               // Timers are stopped before onDisconnected so no keep-alive or reconnect fires on a
               // link that is already down.
               stopReconnectTimer();
               stopAliveTimer();
               stopAliveTimeoutTimer();
               state.onDisconnected(this);
               break;
               
            case 205:
               // Setting this flag lets a later setCredentials() restart connecting.
               Vccb.connection.setStoppedConnecting(true);
               state.onConnectionFailed(this);
               break;
               
            case 203:
               // Source must be a MessageTypes object; any cast failure or other exception inside
               // is caught and logged below.
               MessageTypes incoming = (MessageTypes)source;
               
               AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.handleMessage");
               try
               {
                  LogonProtocol logonProtocol;
                  
                  // Messages with no account part, a failed decode or no message type are dropped
                  // silently.
                  if (incoming.userAccountMessage.isReady() && (logonProtocol = LogonProtocol.getInstance()).decodePayload(incoming.userAccountMessage.message))
                  {
                     
                     if (logonProtocol.messageType.isReady())
                     {
   
                        switch (logonProtocol.messageType.messageType.value)
                        {
                           case 8:
   
                              if (logonProtocol.balanceInformation.isReady())
                              {
                                 // The three codes are matched ignoring case and mapped to the
                                 // euro, dollar and pound signs; any other code is shown as sent,
                                 // e.g. "CHF".
                                 if (logonProtocol.balanceInformation.currency.value.equalsIgnoreCase("EUR"))
                                 {
                                    currency = "\u20AC";
                                 }
                                 else if (logonProtocol.balanceInformation.currency.value.equalsIgnoreCase("USD"))
                                 {
                                    currency = "$";
                                 }
                                 else if (logonProtocol.balanceInformation.currency.value.equalsIgnoreCase("GBP"))
                                 {
                                    currency = "\u00A3";
                                 }
                                 else
                                 {
                                    currency = logonProtocol.balanceInformation.currency.value;
                                 }
                                 
                                 EventBus.post(106, currency, null);
                                 
                                 // The sign is flipped and the value rounded to a thousandth, e.g.
                                 // -12345 gives (12345 + 500) / 1000 = 12; division truncates
                                 // toward zero, so rounding differs for the other sign.
                                 long balance = (-logonProtocol.balanceInformation.balance.value + 500L) / 1000L;
                                 
                                 StringBuffer balanceString = new StringBuffer();
                                 String intermediateBalance = Long.toString(Math.abs(balance));
                                 
                                 // Pad to at least three digits so there is always an integer part
                                 while (intermediateBalance.length() < 3)
                                 {
                                    intermediateBalance = "0".concat(intermediateBalance);
                                 }
                                 
                                 if (balance < 0)
                                 {
                                    balanceString.append("-");
                                 }
                                 
                                 if (intermediateBalance.length() < 3)
                                 {
                                    for (int i = intermediateBalance.length(); i < 3; i++)
                                    {
                                      balanceString.append("0");
                                    }
                                 }
                                 
                                 // After padding to three digits, all but the last two digits form
                                 // the whole part: 12 becomes "012", shown as 0.12, and -1234
                                 // becomes "-12.34" with the locale separator.
                                 balanceString.append(intermediateBalance.substring(0, intermediateBalance.length() - 2));
                                 balanceString.append(LocaleFormat.getDecimalSeparator());
                                 balanceString.append(intermediateBalance.substring(intermediateBalance.length() - 2));
                                 
                                 EventBus.post(105, balanceString.toString(), null);
                              }
                              ;
                              
                              break;
   
                           case 9:
   
                              if (logonProtocol.aliveResponseRequest.isReady())
                              {
                                 // A probe from the server is answered with the same type 9
                                 // message holding the alive element.
                                 outgoing.reset();
                                 {
                                    outgoing.userAccountMessage.setPresent();
                                    
                                    LogonProtocol.getInstance().messageType.setPresent();
                                    LogonProtocol.getInstance().messageType.messageType.value = 9;
                                    
                                    LogonProtocol.getInstance().aliveResponseRequest.setPresent();
                                    
                                    outgoing.userAccountMessage.message.encode( LogonProtocol.getInstance() );
                                 }
                                 
                                 sendMessage();
                              }
                              else
                              {
                                 // A type 9 message without the alive element is a reply, so the
                                 // pending timeout is cancelled and no reconnect follows from it.
                                 stopAliveTimeoutTimer();
                                 
                                 if (logonProtocol.reconnectRequest.isReady())
                                 {
                                    // A server reconnect request is carried out at once only when
                                    // no call is active; otherwise the reconnect timer retries
                                    // until the call ends.
                                    if (!Vccb.callControl.isCallActive())
                                    {
                                       Vccb.connection.reconnect();
                                    }
                                    else
                                    {
                                       startReconnectTimer();
                                    }
                                 }
                              }
                              
                              break;
   
                           case 2:
   
                              if (logonProtocol.passwordNonce.isReady())
                              {
                                 // The nonce and tick are given to the state, which is expected to
                                 // answer via sendLogon; without the nonce element nothing
                                 // happens.
                                 state.onLogonAllowed(this, logonProtocol.passwordNonce.nonceValue.value, logonProtocol.passwordNonce.timerTick.value);
                              }
                              ;
                              
                              break;
   
                           case 4:
   
                              if(logonProtocol.options.isReady())
                              {
                                 // Without an options element VoIP and phone-to-phone default to
                                 // allowed and caller ID to not allowed.
                                 voipCallAllowed = logonProtocol.options.voipCall.value;
                                 phone2PhoneAllowed = logonProtocol.options.phone2Phone.value;
                                 callerIdAllowed = logonProtocol.options.callerId.value;
                              }
                              else
                              {
                                 voipCallAllowed = true;
                                 phone2PhoneAllowed = true;
                                 callerIdAllowed = false;
                              }
                           
                              if (logonProtocol.userResponse.isReady())
                              {
                                 // Response 1 is success: the session reads the same message, an
                                 // optional product number goes out as event 107, then the state
                                 // is told; other codes go to onLogonFailed as they are.
                                 switch (logonProtocol.userResponse.response.value)
                                 {
                                    case 1:
                                       session.handleMessage(logonProtocol);
                                       
                                       if (logonProtocol.wxxProductInformation.isReady())
                                       {
                                          EventBus.post(107, new Integer(logonProtocol.wxxProductInformation.wxxProductNr.value), null);
                                       }
   
                                       state.onLoggedOn(this, username, passwordHash);
                                       break;
   
                                    default:
                                       state.onLogonFailed(this, logonProtocol.userResponse.response.value);
                                       break;
                                 }
                              }
                              else
                              {
                                 AppContext.instance.trace.log("Missing IE: UserResponse");
                                 // A missing response element is reported as failure code -1,
                                 // which differs from any code the server sent.
                                 state.onLogonFailed(this, -1);
                              }
                              
                              break;
                              
                           case 21:
                           case 42:
                              // Types 21 and 42 both go to the contact list, which reads the
                              // decoded message itself.
                              this.contacts.handleMessage(logonProtocol);
                              break;
   
                           case 24:
                              session.handleMessage(logonProtocol);
                              break;
                        }
                     }
                  }
               }
               catch (InvalidStateException e)
               {
                  AppContext.instance.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
               }
               catch (Exception e)
               {
                  // Any other exception while handling a message is logged, so a bad message does
                  // not stop later events.
                  AppContext.instance.trace.log("Exception ({0})", e.toString());
               }
               finally
               {
                  AppContext.instance.trace.leave();
               }
               break;
         }
      }
      catch(InvalidStateException e)
      {
         AppContext.instance.trace.log("[{0}] Illegal State ({1})", e.getMessage(), state.getName());
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final void startAliveTimer()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.startAliveTimer");
      try
      {
         // Sets the keep-alive handle; timerExpiry tells this timer apart by comparing against
         // this field.
         aliveTimer = AppContext.instance.timers.start(this, this, 900000, true, false);
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   final void stopAliveTimer()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.stopAliveTimer");
      try
      {
         AppContext.instance.timers.cancel(aliveTimer);
         
         aliveTimer = null;
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   private void stopAliveTimeoutTimer()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.stopAliveTimeoutTimer");
      try
      {
         AppContext.instance.timers.cancel(aliveTimeoutTimer);
         
         aliveTimeoutTimer = null;
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   // ****************************************************************************
   // TimerListener Methods
   // ****************************************************************************

   public final void timerExpiry(Object timer)
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.timerExpiry");
      try
      {
         // Three cases by identity: keep-alive sends a probe, reconnect retries, and any other
         // timer is treated as the alive timeout, the only other timer started here.
         if (timer == aliveTimer)
         {
            AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.sendAlivePacket");
            try
            {
               outgoing.reset();
               {
                  outgoing.userAccountMessage.setPresent();
                  
                  LogonProtocol.getInstance().reset();
                  {
                     LogonProtocol.getInstance().messageType.setPresent();
                     LogonProtocol.getInstance().messageType.messageType.value = 9;
   
                     LogonProtocol.getInstance().aliveResponseRequest.setPresent();
                  }
                  
                  outgoing.userAccountMessage.message.encode( LogonProtocol.getInstance() );
               }
               
               sendMessage();
               
               AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.startAliveTimeoutTimer");
               try
               {
                  // Only one timeout runs at a time; a probe sent while one is pending does not
                  // restart it.
                  if (aliveTimeoutTimer == null)
                  {
                     aliveTimeoutTimer = AppContext.instance.timers.start(this, this, 5000, false, false);
                  }
               }
               finally
               {
                  AppContext.instance.trace.leave();
               }
            }
            finally
            {
               AppContext.instance.trace.leave();
            }
         }
         else if (timer == reconnectTimer)
         {
            // The field is cleared first so startReconnectTimer's null check lets it arm a fresh
            // timer while a call is still active.
            reconnectTimer = null;
            
            if (!Vccb.callControl.isCallActive())
            {
               Vccb.connection.reconnect();
            }
            else
            {
               startReconnectTimer();
            }
         }
         else
         {
            // No reply to keep alive
            
            AppContext.instance.trace.log("Connection - Alive timeout!");
            // No probe reply came before the timeout, so the connection is rebuilt and the handle
            // cleared so the next probe can arm a new timeout.
            Vccb.connection.reconnect();
            aliveTimeoutTimer = null;
         }
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   private static final byte[] asByteArray(String hex)
   {
      // Each pair of hex digits gives one byte; an odd final digit is dropped, and non-hex text
      // throws NumberFormatException from Integer.parseInt.
      byte[] ret = new byte[hex.length() / 2];
      
      for (int i=0; i<ret.length; i++)
      {
         ret[i] = (byte)Integer.parseInt(hex.substring(i<<1, (i<<1)+2), 16);
      }
      
      return ret;
   }
   
   public final void clearCredentials()
   {
      // Removing the saved hash and setting userLogout to 1 makes the next getCredentials() ask
      // for credentials instead of logging on.
      passwordHash = null;
      logoutRequested = true;
      
      AppContext.instance.settings.remove("md5Password");
      AppContext.instance.settings.put("userLogout", 1);
      
   }
   
   final String getCurrencySymbol()
   {
      return currency;
   }
   
   private void startReconnectTimer()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.startReconnectTimer");
      try
      {
         if (reconnectTimer == null)
         {
            // Does nothing if a reconnect timer is already pending, so repeated requests during a
            // call share one timer.
            reconnectTimer = AppContext.instance.timers.start(null, this, 60000, false, true);
         }
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
   private void stopReconnectTimer()
   {
      AppContext.instance.trace.enter("vsn.vccb.account.AccountPrivate.stopReconnectTimer");
      try
      {
         // The null check makes this a no-op when no reconnect is pending, so the disconnect path
         // can call it every time.
         if (reconnectTimer != null)
         {
            AppContext.instance.timers.cancel(reconnectTimer);
            
            reconnectTimer = null;
         }
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
}
