package unnamed;

import com.nokia.mid.ui.IconCommand;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * Icon variant of MenuCommand, created only through MenuCommand.create when an item has an icon.
 */
class cj extends MenuCommand {
    private Command iconCommand = null;

    /**
     * This is built lazily and cached, like the base version. The item's icon must be non-null
     * here.
     */
    public final Command getCommand() {
        if (this.iconCommand == null) {
            this.iconCommand = new IconCommand(item.getLabel(), (Image) this.item.getIcon().getImage(), null, this.commandType, this.priority);
        }
        return this.iconCommand;
    }

    public cj() {
        priority = 0;
        // 1 is the value of Command.SCREEN, matching the base default.
        commandType = 1;
    }
}
