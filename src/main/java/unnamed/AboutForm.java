/*
 * Builds the about screen: a non-scrolling form whose center region holds one vertical group. The
 * group stacks a 40-pixel empty spacer, then a logo, then a read-only multi-line block with the
 * text from AboutInfo. The logo is the App_Logo image from the /Themes.res theme, or the text
 * PhoneLink when that theme opens as null.
 */
package unnamed;

import com.mobilevoip.AppController;
import java.io.IOException;

public final class AboutForm extends BaseScreen {

    private SettingsGroup content;

    public AboutForm() {
        setTitle(AppController.getSettings().getString("VIEWNAME_ABOUT"));        
        setLayout(new RegionLayout());
        setScrollable(false);

        content = new SettingsGroup();
        content.setLayout(new FormLayout(2));

        // yPos only sets the spacer's preferred height; the spacer is added first, so the logo
        // sits 40 pixels below the top of the group.
        int yPos = 40;
        UiComponent logo;        
        (logo = new UiLabel()).setPreferredHeight(yPos);
        content.addComponent(logo);

        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            ThemeResources theme2;
            if ((theme2 = ThemeResources.open("/Themes.res")) != null) {
                UiImage image = theme2.getImage("App_Logo");

                // The label is sized to the image's own width and height so the layout reserves
                // room for the whole logo.
                logo = new UiLabel(image);
                logo.setPreferredHeight(image.getHeight());
                logo.setPreferredWidth(image.getWidth());                
            } else {
                logo = new UiLabel("PhoneLink");
            }
            // If opening the theme or reading the image throws IOException, this add is skipped
            // and the group goes straight from the spacer to the text.
            content.addComponent(logo);
        } catch (IOException _ex) {
        }

        String aboutText = AboutInfo.getInstance().getText();
        TextSetting aboutInfo;
        (aboutInfo = new TextSetting(aboutText)).setStyleName("MultiLineLabel");
        aboutInfo.setEditable(false);
        aboutInfo.setRowCount(5);
        aboutInfo.setFocusable(false);
        // The block starts at five rows; growing by content lets a longer about text take more
        // room instead of being cut to those rows.
        aboutInfo.setGrowByContent(true);
        content.addComponent(aboutInfo);

        addComponent("Center", content);
    }

    public final void applyStyle(ScreenStyle style) {
        super.applyStyle(style);
    }

}
