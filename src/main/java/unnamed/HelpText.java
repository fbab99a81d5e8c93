/*
 * Builds one help string from four settings lines separated by blank lines, and serves it through
 * a single shared instance. The instance is created when the class loads, so the settings must be
 * readable by then.
 */
package unnamed;

import com.mobilevoip.AppController;

public final class HelpText {
    /**
     * Field initializers run before the constructor body, so the first line is already here when
     * the appends below start.
     */
    private String helpText = AppController.getSettings().getString("HELP_DESCRIPTION_LINE1");
    private static final HelpText instance = new HelpText();

    /** Gets the single instance of HelpText.
     *
     * @return Help text manager.
     */
	public static HelpText getInstance() {
		return instance;
	}

	private HelpText() {
		super();
        String text = this.helpText;
        // Each step appends to the text built so far, so lines L1 to L4 come out as L1, blank
        // line, L2, blank line, L3, blank line, L4.
        this.helpText = (new StringBuffer(String.valueOf(text))).append("\n\n").toString();
        text = this.helpText;
        this.helpText = (new StringBuffer(String.valueOf(text))).append(AppController.getSettings().getString("HELP_DESCRIPTION_LINE2")).toString();
        text = this.helpText;
        this.helpText = (new StringBuffer(String.valueOf(text))).append("\n\n").toString();
        text = this.helpText;
        this.helpText = (new StringBuffer(String.valueOf(text))).append(AppController.getSettings().getString("HELP_DESCRIPTION_LINE3")).toString();
        text = this.helpText;
        this.helpText = (new StringBuffer(String.valueOf(text))).append("\n\n").toString();
        text = this.helpText;
        this.helpText = (new StringBuffer(String.valueOf(text))).append(AppController.getSettings().getString("HELP_DESCRIPTION_LINE4")).toString();
	}

	public final String getHelpText() {
		return this.helpText;
	}
}
