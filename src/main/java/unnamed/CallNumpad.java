/*
 * Dial-pad screen with the number display on top, a balance line in the middle, and the keypad
 * above a row of plus, call and clear buttons at the bottom. Keypad presses arrive through onInput
 * and are appended to the display. The three button listeners reach the display through the static
 * getDisplay accessor. Event-bus messages drive the rest: 105 and 103 rewrite the balance text and
 * lay the screen out again, 316 and 317 show and hide the call button, and 303 empties the
 * display.
 */
package unnamed;

import com.mobilevoip.AppController;
import java.io.IOException;

public final class CallNumpad extends UiForm implements InputListener, MessageHandler {
	private final NumberField display;
	private TextLabel balanceLabel;
	private KeyPadForm keypad;
	private SettingsGroup buttonPanel;
	private KeyPadButton plusButton;
	private KeyPadCallButton callButton;
	private KeyPadButton clearButton;

	public CallNumpad() {
		// Set container size and alignment
		RegionLayout layout = new RegionLayout();
		layout.setAlignment(1);
		setLayout(layout);

		setScrollable(false);

		// Add widgets
		display = new NumberField();
		display.setMaxLength(40);
		// Typing into the field directly is turned off. Its text changes through onInput, the plus
		// and clear listeners and event 303.
		display.setEditable(false);
		balanceLabel = new TextLabel("Balance:");
		keypad = new KeyPadForm(this);
		buttonPanel = new SettingsGroup();
		buttonPanel.setMargin(new ScreenMargin(1, 3));
		try {
			ThemeResources themes = ThemeResources.load("/Themes.res");
			plusButton = new KeyPadButton(themes.getImage("keys_plus"));
			callButton = new KeyPadCallButton(themes.getImage("keys_call"));
			clearButton = new KeyPadButton(themes.getImage("keys_clear"));
		} catch (IOException e) {
		}
		// The call button starts hidden and appears only after event 316 arrives. Event 317 hides
		// it again.
		callButton.setVisible(false);
		buttonPanel.add(plusButton);
		buttonPanel.add(callButton);
		buttonPanel.add(clearButton);

		final SettingsGroup southPanel = new SettingsGroup(new FormLayout(2));
		southPanel.add(keypad);
		southPanel.add(buttonPanel);
		southPanel.add(new LineSeparator());

		add("North", display);
		add("Center", balanceLabel);
		add("South", southPanel);

		// Bind control actions
		plusButton.addActionListener(new PlusKeyListener(this));
		callButton.addActionListener(new CallKeyListener(this));
		clearButton.addActionListener(new ClearKeyListener(this));

		// Update for initial behaviour
		refresh();

		// Subscribe to events
		EventBus.register(105, this);
		EventBus.register(103, this);
		EventBus.register(316, this);
		EventBus.register(317, this);
		EventBus.register(303, this);
	}

	/**
	 * Update the number to dial
	 */
	public final void onInput(String arg) {
		String text = display.getText();

		// Example: display "12" and input "3" give "123".
		text = new StringBuffer(String.valueOf(text)).append(arg).toString();
		display.setText(text);
		display.refresh();
	}

	/**
	 * Update the display to reflect state changes of the object being observed
	 */
	public final void update(int id, Object object, Object cargo) {
		AppGlobals.instance.trace.logEnter("com.mobilevoip.ui.call.CallNumpad.update");

		try {
			switch (id) {
			case 105:
				// The BALANCE template gets the account currency first, then the event object
				// rendered with toString.
				balanceLabel.setText(AppController.getSettings().format(
						"BALANCE",
						new String[] {
							Vccb.account.getCurrency(),
							object.toString()
						}
					));
				updateBalance();
				break;
			case 103:
				// Both template arguments are empty strings, so the label no longer shows a
				// currency or an amount.
				balanceLabel.setText(AppController.getSettings().format(
						"BALANCE",
						new String[] {
							"",
							""
						}
					));
				updateBalance();
				break;
			case 316:
				callButton.setVisible(true);
				break;
			case 317:
				callButton.setVisible(false);
				break;
			case 303:
				display.clear();
				break;
			default:
				break;
			}
		} finally {
			AppGlobals.instance.trace.endEntry();
		}
	}

	/**
	 * Lays the screen out again for the new balance text.
	 */
	private void updateBalance() {
		revalidate();
	}

	static NumberField getDisplay(CallNumpad numpad) {
		return numpad.display;
	}
}
