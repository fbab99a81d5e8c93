// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import java.util.Vector;

/**
 * The toolkit's radio group: at most one of its options is selected.
 */
public class ProtocolGroup {
    private final Vector options = new Vector();

    public ProtocolGroup() {
    }

    public void add(ProtocolOption option) {
        this.options.addElement(option);
        option.group = this;
    }

    void select(ProtocolOption selected) {
        for (int i = 0; i < this.options.size(); i++) {
            ProtocolOption option = (ProtocolOption) this.options.elementAt(i);
            option.setToggled(option == selected);
        }
    }
}
