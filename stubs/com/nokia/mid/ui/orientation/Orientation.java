// Stand-in for the Nokia UI extension com.nokia.mid.ui.orientation.Orientation:
// a small working stand-in on plain lcdui.
package com.nokia.mid.ui.orientation;

import java.util.Vector;

/**
 * The emulated phone has one fixed portrait display, so the listeners are kept and never called.
 */
public class Orientation {
    private static final Vector listeners = new Vector();

    private Orientation() {
    }

    public static void addOrientationListener(OrientationListener listener) {
        listeners.addElement(listener);
    }
}
