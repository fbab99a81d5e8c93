// Stand-in for the Nokia UI extension com.nokia.mid.ui.IconCommand:
// a small working stand-in on plain lcdui.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * An lcdui Command that also carries its icons (plain lcdui shows the label only).
 */
public class IconCommand extends Command {
    private final Image icon;
    private final Image selectedIcon;

    public IconCommand(String label, Image icon, Image selectedIcon, int commandType, int priority) {
        super(label, commandType, priority);
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }
}
