/*
 * Builds a scrollable settings form for connection and tracing options. The form has a bordered
 * connection group, holding a nested TCP/SSL protocol group, a host, a port and a SIP host. It
 * also has a bordered trace group and a save button. The static accessors and save helpers let
 * SaveActionListener read the fields and write them to AppGlobals settings, where empty text
 * removes a key.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class TestSettingsScreen extends BaseScreen {
	private final ProtocolGroup protocols;
	private final ProtocolOption sslOption;
	private final ProtocolOption tcpOption;
	private final TextSetting connectionHost;
	private final TextSetting connectionPort;
	private final TextSetting sipHost;
	private final BooleanSetting consoleTrace;
	private final BooleanSetting networkTrace;
	private final TextSetting networkTraceHost;
	private final TextSetting networkTracePort;
	private final BooleanSetting fileTrace;
	private final TextSetting fileTraceDirectory;
	private final TextSetting fileTraceFilename;
	private final ActionButton saveButton;

	public TestSettingsScreen() {
		this.protocols = new ProtocolGroup();
		this.sslOption = new ProtocolOption("SSL");
		this.tcpOption = new ProtocolOption("TCP");
		this.connectionHost = new TextSetting();
		this.connectionPort = new TextSetting();
		this.sipHost = new TextSetting();
		this.consoleTrace = new BooleanSetting("Console Trace");
		this.networkTrace = new BooleanSetting("Network Trace");
		this.networkTraceHost = new TextSetting();
		this.networkTracePort = new TextSetting();
		this.fileTrace = new BooleanSetting("File Trace");
		this.fileTraceDirectory = new TextSetting();
		this.fileTraceFilename = new TextSetting();
		this.saveButton = new ActionButton("Save Settings");

		// Only vertical scrolling is enabled, so the tall form scrolls down while its width stays
		// fixed to the screen.
		setScrollableX(false);
		setScrollableY(true);
		setLayout(new FormLayout(2));

		// Both options join the protocols group here. They are also placed visually in
		// protocolGroup below.
		protocols.add(this.tcpOption);
		protocols.add(this.sslOption);
		this.connectionHost.setHint("Connection Host");
		// URL constraints are used for host, directory and filename fields. NUMERIC constraints
		// are used for the two ports, whose text saveIntSetting parses as an int.
		this.connectionHost.setConstraint(TextField.URL);
		this.connectionPort.setHint("Connection Port");
		this.connectionPort.setConstraint(TextField.NUMERIC);
		this.sipHost.setHint("SIP Host");
		this.sipHost.setConstraint(TextField.URL);
		this.networkTraceHost.setHint("NetworkTrace Host");
		this.networkTraceHost.setConstraint(TextField.URL);
		this.networkTracePort.setHint("NetworkTrace Port");
		this.networkTracePort.setConstraint(TextField.NUMERIC);
		this.fileTraceDirectory.setHint("FileTrace Directory");
		this.fileTraceDirectory.setConstraint(TextField.URL);
		this.fileTraceFilename.setHint("FileTrace Filename");
		this.fileTraceFilename.setConstraint(TextField.URL);

		// One border object is shared by the connection and trace groups. The nested protocol
		// group gets no border.
		SettingRef border = SettingRef.createLineBorder(1, 1866428);
		// A one-column layout stacks TCP above SSL inside the two-column connection group.
		SettingsGroup protocolGroup = new SettingsGroup(new FormLayout(1));
		protocolGroup.setUIID("TestSettingsContainer");
		// Background transparency 0 is set on each group so the groups draw no background of their
		// own.
		protocolGroup.getStyle().setBgTransparency(0, false);
		protocolGroup.addComponent(this.tcpOption);
		protocolGroup.addComponent(this.sslOption);

		SettingsGroup connectionGroup = new SettingsGroup(new FormLayout(2));
		connectionGroup.setUIID("TestSettingsContainer");
		connectionGroup.getStyle().setBgTransparency(0, false);
		connectionGroup.getStyle().setBorder(border, false);
		connectionGroup.addComponent(protocolGroup);
		connectionGroup.addComponent(this.connectionHost);
		connectionGroup.addComponent(this.connectionPort);
		connectionGroup.addComponent(this.sipHost);

		SettingsGroup traceGroup = new SettingsGroup(new FormLayout(2));
		traceGroup.setUIID("TestSettingsContainer");
		traceGroup.getStyle().setBgTransparency(0, false);
		traceGroup.getStyle().setBorder(border, false);
		traceGroup.addComponent(this.consoleTrace);
		traceGroup.addComponent(this.networkTrace);
		traceGroup.addComponent(this.networkTraceHost);
		traceGroup.addComponent(this.networkTracePort);
		traceGroup.addComponent(this.fileTrace);
		traceGroup.addComponent(this.fileTraceDirectory);
		traceGroup.addComponent(this.fileTraceFilename);

		// The listener keeps this screen so it can reach the private fields through the static
		// accessors.
		this.saveButton.addActionListener(new SaveActionListener(this));

		// Top-level order here is the display order: connection settings, then trace settings,
		// then the save button.
		addComponent(connectionGroup);
		addComponent(traceGroup);
		addComponent(this.saveButton);
	}

	static TextSetting getConnectionHost(TestSettingsScreen screen) {
		return screen.connectionHost;
	}

	// An empty value removes the stored key instead of saving it.
	static void saveTextSetting(TestSettingsScreen screen, String key, TextSetting setting) {
		String value = setting.getText();
		if (value != null && value.length() > 0) {
			AppGlobals.instance.trace.log("Saving {0} with value {1}", key, value);
			AppGlobals.instance.settings.put(key, value);
			return;
		}
		AppGlobals.instance.trace.log("Deleting {0}", key);
		AppGlobals.instance.settings.remove(key);
	}

	static TextSetting getConnectionPort(TestSettingsScreen screen) {
		return screen.connectionPort;
	}

	// An empty value removes the stored key instead of saving it.
	static void saveIntSetting(TestSettingsScreen screen, String key, TextSetting setting) {
		String value = setting.getText();
		if (value != null && value.length() > 0) {
			AppGlobals.instance.trace.log("Saving {0} with value {1}", key, value);
			// Text such as "5060" is stored as the int 5060. Non-numeric text throws
			// NumberFormatException before anything is stored or removed.
			int parsed = Integer.parseInt(value);
			AppGlobals.instance.settings.put(key, parsed);
			return;
		}
		AppGlobals.instance.trace.log("Deleting {0}", key);
		AppGlobals.instance.settings.remove(key);
	}

	static BooleanSetting getSslOption(TestSettingsScreen screen) {
		return screen.sslOption;
	}

	static TextSetting getSipHost(TestSettingsScreen screen) {
		return screen.sipHost;
	}

	static BooleanSetting getConsoleTrace(TestSettingsScreen screen) {
		return screen.consoleTrace;
	}

	// Booleans are stored as 1 or 0.
	static void saveBooleanSetting(TestSettingsScreen screen, String key, BooleanSetting setting) {
		boolean selected = setting.isSelected();
		AppGlobals.instance.trace.log("Saving {0} with value {1}", key, selected ? "1" : "0");
		// A key is always written here and never removed. An unchecked box stores 0.
		AppGlobals.instance.settings.put(key, selected ? 1 : 0);
	}

	static BooleanSetting getNetworkTrace(TestSettingsScreen screen) {
		return screen.networkTrace;
	}

	static TextSetting getNetworkTraceHost(TestSettingsScreen screen) {
		return screen.networkTraceHost;
	}

	static TextSetting getNetworkTracePort(TestSettingsScreen screen) {
		return screen.networkTracePort;
	}

	static BooleanSetting getFileTrace(TestSettingsScreen screen) {
		return screen.fileTrace;
	}

	static TextSetting getFileTraceDirectory(TestSettingsScreen screen) {
		return screen.fileTraceDirectory;
	}

	static TextSetting getFileTraceFilename(TestSettingsScreen screen) {
		return screen.fileTraceFilename;
	}
}
