/*
 * Menu command for items that have an icon. It builds a Nokia IconCommand from the item's label
 * and icon image, and keeps the base class's SCREEN type and zero priority defaults.
 * MenuCommand.create loads this class by name only after finding the IconCommand class.
 */
package unnamed;

import com.nokia.mid.ui.IconCommand;

import javax.microedition.lcdui.Command;

class IconMenuCommand extends MenuCommand {
    private Command iconCommand = null;

    public final Command getCommand() {
        // The command is built on the first call. Priority or type changes made after that do not
        // reach the cached command.
        if (this.iconCommand == null) {
            this.iconCommand = new IconCommand(item.getLabel(), this.item.getIcon().getImage(), null, this.commandType, this.priority);
        }
        return this.iconCommand;
    }

    public IconMenuCommand() {
        priority = 0;
        commandType = Command.SCREEN;
    }
}
