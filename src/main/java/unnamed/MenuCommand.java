/*
 * Wraps a MenuItem as an LCDUI Command. The static create factory picks the plain variant or the
 * icon variant, then binds the item. getCommand lazily builds the platform Command from the item's
 * label and the current type and priority, so setPriority and setCommandType must be called before
 * the first getCommand. Equality depends only on which item object is wrapped.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public class MenuCommand {
    MenuItem item = null;
    private Command command = null;
    int priority = 0;
    int commandType = 0;

    // Items with an icon use the Nokia IconCommand variant when it is available.
    public static MenuCommand create(MenuItem menuItem) {
        MenuCommand result = new MenuCommand();
        // Only items with an icon try the icon variant. If the probe or the instantiation fails,
        // the plain command created above is kept.
        if (menuItem.getIcon() != null) {
            try {
                Class.forName("com.nokia.mid.ui.IconCommand");
                // Loading the subclass by name means its Nokia dependency is resolved only after
                // the probe has succeeded.
                result = (MenuCommand) Class.forName("unnamed.IconMenuCommand").newInstance();
            } catch (Exception ex) {
                System.out.println("IconCommand not supported.");
            }
        }
        // The item is set after the variant is chosen, because both variants are created through
        // the no-argument constructor.
        result.item = menuItem;
        return result;
    }

    public Command getCommand() {
        if (this.command == null) {
            this.command = new Command(this.item.getLabel(), this.commandType, this.priority);
        }
        return this.command;
    }

    public final MenuItem getItem() {
        return this.item;
    }

    public MenuCommand() {
        priority = 0;
        commandType = Command.SCREEN;
    }

    public final void setItem(MenuItem item) {
        this.item = item;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public final int getCommandType() {
        return commandType;
    }

    /**
     * Only the item is hashed, as equals compares only the item.
     */
    public int hashCode() {
        // A null item hashes to 371. Otherwise the result is 371 plus the item's own hash.
        return 371 + ((item != null) ? item.hashCode() : 0);
    }

    public boolean equals(Object otherObject) {
        if (otherObject == this) {
            return true;
        } else if (otherObject instanceof MenuCommand) {
            MenuCommand menuCommand = (MenuCommand) otherObject;

            // Items are compared by reference. Two commands wrapping distinct but equal items are
            // therefore unequal.
            if (menuCommand.item == this.item) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
