package unnamed;

public class ServiceMessage extends DialNumber{
    /**
     * This form uses id 0; the other constructor passes its id through unchanged.
     */
    public ServiceMessage(String name) {
        super(0, name);
    }

    public ServiceMessage(int id, String name) {
        super(id, name);
    }
}
