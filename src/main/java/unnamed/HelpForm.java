/*
 * Builds the help screen: a non-scrolling form whose center group holds a small spacer followed by
 * a read-only, non-focusable multi-line block filled from HelpText.
 */
package unnamed;

import com.mobilevoip.AppController;

public final class HelpForm extends BaseScreen {

    private SettingsGroup content;

    public HelpForm() {
        setTitle(AppController.getSettings().getString("VIEWNAME_HELP"));         
        setLayout(new RegionLayout());
        setScrollable(false);

        content = new SettingsGroup();
        content.setLayout(new FormLayout(2));

        // yPos is only the spacer's preferred height, leaving a 5-pixel gap above the help text.
        int yPos = 5;
        UiComponent logo;
        (logo = new UiLabel()).setPreferredHeight(yPos);
        content.addComponent(logo);
        String helpText = HelpText.getInstance().getHelpText();
        TextSetting helpInfo;
        (helpInfo = new TextSetting(helpText)).setStyleName("MultiLineLabel");
        helpInfo.setEditable(false);
        helpInfo.setRowCount(5);
        helpInfo.setFocusable(false);
        helpInfo.setGrowByContent(true);
        content.addComponent(helpInfo);

        addComponent("Center", content);
    }

   
    public final void applyStyle(ScreenStyle style) {
        super.applyStyle(style);
    }

   
}
