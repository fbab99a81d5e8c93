package unnamed;

import java.util.Vector;

/**
 * ServerContacts - holds the contacts received from the server.
 */
public final class ServerContacts implements ItemComparator
{
   // ****************************************************************************
   // Members
   // ****************************************************************************
   
   // vector of contacts stored in this class
   private Vector entries = null;
   
   /**
    * compare - compares display names, ignoring case
    * @param o1 - first contact to compare
    * @param o2 - second contact to compare
    * @return int - result of the display name comparison, 0 if o2 is no contact
    */
   public int compare(Object o1, Object o2)
   {
      String name1 = ((CallerDisplayName)o1).getDisplayName().toUpperCase();
      
      if (o2 instanceof ContactName)
      {
         String name2 = ((ContactName)o2).getDisplayName().toUpperCase();
         
         return name1.compareTo(name2);
      }
      
      return 0;
   }
   
   // ****************************************************************************
   // Constructors
   // ****************************************************************************
   
   /**
    * Default Constructor
    */
   public ServerContacts()
   {
      entries = new Vector();
   }
   
   // ****************************************************************************
   // Public Methods
   // ****************************************************************************
   
   /**
    * clear - clears the vector of entries and posts event 121
    */
   final void clear()
   {
      entries.removeAllElements();
      
      EventBus.post(121, null, null);
   }
   
   /**
    * getEntries - returns the contacts received from the server
    * @return Vector of CallerDisplayName
    */
   final Vector getEntries()
   {
      return entries;
   }
   
   final void handleMessage(LogonProtocol logonProtocol)
   {
      AppContext.instance.trace.enter("vsn.vccb.account.ContextContacts.handleMessage");
      try
      {
         switch (logonProtocol.messageType.messageType.value)
         {
            case 42:
               EventBus.post(122, null, null);
               break;
               
            case 21:
               if (logonProtocol.voipClientContact.isReady())
               {
                  for (int i = 0; i < logonProtocol.voipClientContact.getCount(); i++)
                  {
                     ContactInfoItem item = (ContactInfoItem)logonProtocol.voipClientContact.getElement(i);
                     
                     CallerDisplayName contact = new CallerDisplayName(item.firstName.value, item.middleName.value, item.lastName.value, item.companyName.value);
                     
                     for (int j = 0; (j < item.phoneNumberType.size()) && (j < item.phoneNumber.size()); j++)
                     {
                        contact.addAttribute(new ContactNumber(item.phoneNumberType.getItem(j), item.phoneNumber.getItem(j)));
                     }
                     
                     entries.addElement(contact);
                     
                     EventBus.post(120, contact, null);
                  }
               }
               
               break;
         }
      }
      finally
      {
         AppContext.instance.trace.leave();
      }
   }
   
}
