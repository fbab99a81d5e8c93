// Plain stand-in for the device's phone book API (JSR-75 PIM, javax.microedition.pim), which
// MicroEmulator lacks.
package javax.microedition.pim;

import java.util.Enumeration;

/**
 * An open PIM list: its items, and close.
 */
public interface PIMList {
    Enumeration items() throws PIMException;

    void close() throws PIMException;
}
