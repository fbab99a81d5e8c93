// Stand-in for the Nokia UI extension com.nokia.mid.ui.orientation.OrientationListener:
// a small working stand-in on plain lcdui.
package com.nokia.mid.ui.orientation;

/**
 * Told when the display turns.
 */
public interface OrientationListener {

    void displayOrientationChanged(int newDisplayOrientation);
}
