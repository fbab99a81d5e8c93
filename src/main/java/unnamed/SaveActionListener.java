/*
 * Save handler for the test settings screen. Under the application-wide lock, it copies each field
 * into the global settings store through the screen's static save helpers, then asks the
 * connection to apply the new settings. Text and port fields that are empty remove their keys, and
 * each boolean is written as 1 or 0. The trace enter and leave calls are paired by the finally
 * block.
 */
package unnamed;

final class SaveActionListener implements ActionListener {
	private TestSettingsScreen screen;

	SaveActionListener(TestSettingsScreen screen) {
		this.screen = screen;
	}

	public final void actionPerformed(ActionEvent event) {
		// Holding the global lock keeps other users of AppGlobals from seeing a partly written set
		// of settings.
		synchronized (AppGlobals.instance.lock) {
			AppGlobals.instance.trace.enter("com.mobilevoip.ui.settings.TestSettings.TestSettings().new ActionListener(save) {...}.actionPerformed");
			try {
				TestSettingsScreen.saveTextSetting(this.screen, "connectionHost", TestSettingsScreen.getConnectionHost(this.screen));
				// A port that is not a valid integer throws here. The remaining saves and
				// applySettings are then skipped, but the finally block still closes the trace.
				TestSettingsScreen.saveIntSetting(this.screen, "connectionPort", TestSettingsScreen.getConnectionPort(this.screen));
				TestSettingsScreen.saveBooleanSetting(this.screen, "connectionSsl", TestSettingsScreen.getSslOption(this.screen));
				TestSettingsScreen.saveTextSetting(this.screen, "sipurl", TestSettingsScreen.getSipHost(this.screen));
				TestSettingsScreen.saveBooleanSetting(this.screen, "consoleTraceEnabled", TestSettingsScreen.getConsoleTrace(this.screen));
				TestSettingsScreen.saveBooleanSetting(this.screen, "networkTraceEnabled", TestSettingsScreen.getNetworkTrace(this.screen));
				TestSettingsScreen.saveTextSetting(this.screen, "networkTraceEndPoint", TestSettingsScreen.getNetworkTraceHost(this.screen));
				TestSettingsScreen.saveIntSetting(this.screen, "networkTracePort", TestSettingsScreen.getNetworkTracePort(this.screen));
				TestSettingsScreen.saveBooleanSetting(this.screen, "fileTraceEnabled", TestSettingsScreen.getFileTrace(this.screen));
				TestSettingsScreen.saveTextSetting(this.screen, "fileTracePath", TestSettingsScreen.getFileTraceDirectory(this.screen));
				TestSettingsScreen.saveTextSetting(this.screen, "fileTraceFile", TestSettingsScreen.getFileTraceFilename(this.screen));
				AppGlobals.instance.trace.log("Success");
				// Runs only after every key has been written or removed, so the connection reads
				// the complete new set.
				Vccb.connection.applySettings();
			} finally {
				AppGlobals.instance.trace.leave();
			}
		}
	}
}
