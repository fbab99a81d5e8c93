// Stand-in for the lightweight UI toolkit the screens are written against:
// a small working replacement on an lcdui Canvas.
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The toolkit's style and theme manager: the built-in theme that gives each UIID its styles (a dark
 * screen, blue focus), theme images by name, and localized strings. The toolkit carries no strings
 * of its own, so a string is its default.
 */
public class StyleManager {
    private static final int FOCUS_COLOR = 0x1C7ABC;
    private static StyleManager instance;

    StyleManager() {
    }

    public static synchronized StyleManager getInstance() {
        if (instance == null) {
            instance = new StyleManager();
        }
        return instance;
    }

    /** A new copy of the UIID's unselected style. */
    public Style getStyle(String uiid) {
        return getStyle(uiid, 0);
    }

    public Style getPressedStyle(String uiid) {
        return getStyle(uiid, 2);
    }

    public String getLocalizedString(String key, String defaultValue) {
        return defaultValue;
    }

    public String localize(String key, String defaultValue) {
        return defaultValue;
    }

    /** An image of /Themes.res, or null. */
    public UiImage getImage(String name) {
        ThemeResources theme = ThemeResources.open("/Themes.res");
        return theme == null ? null : theme.getImage(name);
    }

    /** A new style for the UIID in a state: 0 unselected, 1 selected, 2 pressed, 3 disabled. */
    Style getStyle(String uiid, int state) {
        String id = uiid == null ? "" : uiid;
        Style style = new Style();
        pad(style, 2);
        boolean field = id.equals("TextField");
        boolean focusable = field || id.equals("CheckBox") || id.equals("RadioButton");
        if (id.equals("Form")) {
            style.bgColor = 0x202020;
            style.bgTransparency = 255;
            pad(style, 0);
        } else if (id.equals("Title")) {
            style.bgColor = FOCUS_COLOR;
            style.bgTransparency = 255;
            style.alignment = 4;
            pad(style, 3);
            style.setFont(TextFont.create(Font.FACE_SYSTEM, Font.STYLE_BOLD, 16), true);
        } else if (field) {
            style.fgColor = 0;
            style.bgColor = 0xFFFFFF;
            style.bgTransparency = 255;
            style.border = SettingRef.createLineBorder(1, 0x808080);
            pad(style, 4);
            margin(style, 2);
        } else if (id.equals("Button") || id.startsWith("PhoneButton") || id.startsWith("DayPicker")
                || id.startsWith("KeyPad") || id.equals("CallEndButton")) {
            focusable = true;
            style.bgColor = 0x3C3C3C;
            style.bgTransparency = 255;
            style.border = SettingRef.createLineBorder(1, 0x5A5A5A);
            style.alignment = 4;
            // the call screens' keys are tighter, so that the dial pad fits a 176-pixel screen
            boolean key = id.startsWith("KeyPad") || id.equals("CallEndButton");
            pad(style, key ? 1 : 4);
            margin(style, key ? 1 : 2);
        } else if (id.equals("MainViewButton")) {
            focusable = true;
            style.alignment = 4;
        } else if (id.equals("Separator")) {
            style.bgColor = 0x606060;
            style.bgTransparency = 255;
            pad(style, 0);
        } else if (id.equals("ListCell")) {
            focusable = true;
            pad(style, 3);
        } else if (id.equals("TestSettingsContainer")) {
            style.border = SettingRef.createLineBorder(1, FOCUS_COLOR);
            margin(style, 2);
        } else if (id.startsWith("TimePicker") && !id.equals("TimePickerLabel")) {
            style.bgImage = getImage(id);
            style.alignment = 4;
        } else if (id.startsWith("PickerListItem")) {
            style.fgColor = id.endsWith("HalfSelected") ? 0xA0A0A0 : id.endsWith("Selected") ? 0xFFFFFF : 0x808080;
        } else if (id.equals("DatePickerValue")) {
            style.setFont(TextFont.create(Font.FACE_SYSTEM, Font.STYLE_BOLD, 26), true);
        } else if (id.length() == 0 || id.equals("Component") || id.equals("Container") || id.equals("List")
                || id.endsWith("Form") || id.endsWith("Layout") || id.startsWith("PickerList") || id.endsWith("Pane")) {
            pad(style, 0);
        }
        if (state == 1 && field) {
            style.border = SettingRef.createLineBorder(2, FOCUS_COLOR);
        } else if (state == 1 && focusable) {
            style.bgColor = FOCUS_COLOR;
            style.bgTransparency = 255;
            style.fgColor = 0xFFFFFF;
        } else if (state == 2) {
            style.bgColor = 0x0E4C7A;
            style.bgTransparency = 255;
            style.fgColor = 0x9FD3FF;
        } else if (state == 3) {
            style.fgColor = 0x808080;
        }
        return style;
    }

    private static void pad(Style style, int pixels) {
        for (int i = 0; i < 4; i++) {
            style.padding[i] = pixels;
        }
    }

    private static void margin(Style style, int pixels) {
        for (int i = 0; i < 4; i++) {
            style.margin[i] = pixels;
        }
    }
}
