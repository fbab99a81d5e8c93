/*
 * Main menu screen. The constructor only stores the MenuController and turns scrolling off, so the
 * form has no content until buildView is called with a theme. buildView stacks the app logo above
 * a two-by-two grid of history, contacts, call and settings tabs, each with a normal icon and a
 * focused icon from the theme. Each tab's listener calls back into navigator with that tab's
 * localized name, which is why navigator is package-visible.
 */
package unnamed;

import com.mobilevoip.AppController;

public final class MainMenuForm extends BaseScreen {

    MenuController navigator;
    private ActionButton historyTab;
    private ActionButton contactsTab;
    private ActionButton callTab;
    private ActionButton settingsTab;

    public MainMenuForm(MenuController navigator) {
        this.navigator = navigator;
        setScrollable(false);
    }

    public final void buildView(ThemeResources theme) {
        setLayout(new RegionLayout());

        // Every image is looked up by a fixed name in the theme passed in; the four Selected
        // images become the tabs' focused icons.
        UiImage appLogo = theme.getImage("App_Logo");
        UiImage historyTabImage = theme.getImage("Tab_History");
        UiImage contactsTabImage = theme.getImage("Tab_Contacts");
        UiImage callTabImage = theme.getImage("Tab_Call");
        UiImage settingsTabImage = theme.getImage("Tab_Settings");
        UiImage historySelectedImage = theme.getImage("Tab_History_Selected");
        UiImage contactsSelectedImage = theme.getImage("Tab_Contacts_Selected");
        UiImage callSelectedImage = theme.getImage("Tab_Call_Selected");
        UiImage settingsSelectedImage = theme.getImage("Tab_Settings_Selected");

        SettingsGroup contentForm = new SettingsGroup(new FormLayout(2));

        UiComponent imageLabel = new UiLabel(appLogo);
        // The logo label gets a fixed preferred height of 80, whatever the image's own size.
        imageLabel.setPreferredHeight(80);
        contentForm.addComponent(imageLabel);
        
        SettingsGroup tabPanel;
        (tabPanel = new SettingsGroup()).setLayout(new GridLayout(2, 2));
        tabPanel.setStyleName("MainGridLayout");
        historyTab = new ActionButton(AppController.getSettings().getString("TAB_HISTORY"), historyTabImage);
        contactsTab = new ActionButton(AppController.getSettings().getString("TAB_CONTACTS"), contactsTabImage);
        callTab = new ActionButton(AppController.getSettings().getString("TAB_CALL"), callTabImage);
        settingsTab = new ActionButton(AppController.getSettings().getString("TAB_SETTINGS"), settingsTabImage);
        // All four tabs get the same text position and style so they render alike.
        historyTab.setTextPosition(2);
        historyTab.setStyleName("MainViewButton");
        historyTab.setFocusedIcon(historySelectedImage);
        contactsTab.setTextPosition(2);
        contactsTab.setStyleName("MainViewButton");
        contactsTab.setFocusedIcon(contactsSelectedImage);
        callTab.setTextPosition(2);
        callTab.setStyleName("MainViewButton");
        callTab.setFocusedIcon(callSelectedImage);
        settingsTab.setTextPosition(2);
        settingsTab.setStyleName("MainViewButton");
        settingsTab.setFocusedIcon(settingsSelectedImage);
        tabPanel.addComponent(historyTab);
        tabPanel.addComponent(contactsTab);
        tabPanel.addComponent(callTab);
        tabPanel.addComponent(settingsTab);

        historyTab.addActionListener(new HistoryTabListener(this));
        contactsTab.addActionListener(new ContactsTabListener(this));
        callTab.addActionListener(new CallTabListener(this));
        settingsTab.addActionListener(new SettingsTabListener(this));

        // Each tab gets a quarter of the content pane's width at the time buildView runs; for
        // example, a 240-pixel pane gives 60 per tab, so the pane must already be sized.
        int w = getContentPane().getWidth() / 4;
        
        historyTab.setPreferredWidth(w);
        contactsTab.setPreferredWidth(w);
        callTab.setPreferredWidth(w);
        settingsTab.setPreferredWidth(w);        
        
        // The grid gets a fixed preferred height of 200 regardless of the tab images.
        tabPanel.setPreferredHeight(200);

        contentForm.addComponent(tabPanel);

        addComponent("Center", contentForm);
    }
}
