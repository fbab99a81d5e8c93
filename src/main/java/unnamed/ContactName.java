package unnamed;

import java.util.Vector;

/**
 * ContactName - Abstract class representing contact name including first,
 * last and nick names, as well as a vector of associated phone numbers
 */
public abstract class ContactName
{
   // ****************************************************************************
   // Members
   // ****************************************************************************
   
   private String firstName = null;
   private String lastName = null;
   private String nickname = null;
   private Vector attributes = null;
   
   // ****************************************************************************
   // Constructors
   // ****************************************************************************
   
   /**
    * Constructor
    * @param firstName - first name
    * @param lastName - last name
    * @param nickname - nickname
    */
   public ContactName(String firstName, String lastName, String nickname)
   {
      this.firstName = firstName;
      this.lastName = lastName;
      this.nickname = nickname;
      this.attributes = new Vector();
   }
   
   // ****************************************************************************
   // Public Methods
   // ****************************************************************************
   
   /**
    * getFirstName - Retrieves stored first name
    * @return string first name
    */
   public final String getFirstName()
   {
      return firstName;
   }
   
   /**
    * getLastName - Retrieves stored last name
    * @return string last name
    */
   public final String getLastName()
   {
      return lastName;
   }
   
   /**
    * getNickname - Retrieves stored nickname
    * @return string nickname
    */
   public final String getNickname()
   {
      return nickname;
   }
   
   /**
    * getAttributes - Retrieves stored vector of contact name attributes
    * @return vector of contact name attributes
    */
   public final Vector getAttributes()
   {
      return attributes;
   }
   
   /**
    * addAttribute - adds an attributed dialable number to the vector of
    * attributes
    * @param attribute - attributed phone number
    */
   public final void addAttribute(DialNumber attribute)
   {
      attributes.addElement(attribute);
   }
   
   /**
    * getDisplayName - returns the name which can be displayed
    * @return String - name to display
    */
   public String getDisplayName()
   {
      StringBuffer name = new StringBuffer();
      
      if (firstName != null)
      {
         name.append(firstName);
      }
      
      if (lastName != null)
      {
         if ((name.length() > 0) && (name.charAt((name.length()) - 1) != ' '))
         {
            name.append(" ");
         }
         
         name.append(lastName);
      }
      
      if ((name.length() == 0) && (nickname != null))
      {
         name.append(nickname);
      }
      
      // If no name is set, use the number string of the first attribute.
      if (name.length() == 0)
      {
         if (attributes.size() > 0)
         {
            name.append(((DialNumber)(attributes.elementAt(0))).getRawNumber());
         }
      }
      
      return name.toString();
   }
   
   /**
    * toString - returns the string to display (display name)
    * @return String - name to display
    */
   public String toString()
   {
      return getDisplayName();
   }

}
