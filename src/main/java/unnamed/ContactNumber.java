package unnamed;

public class ContactNumber extends DialNumber{
    /**
     * This form uses type 0; the other constructor passes its type through unchanged.
     */
    public ContactNumber(String number) {
        super(0, number);
    }

    public ContactNumber(int type, String number) {
        super(type, number);
    }
}
