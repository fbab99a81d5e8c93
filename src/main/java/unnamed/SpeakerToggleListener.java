package unnamed;

final class SpeakerToggleListener implements ActionListener {
	private ActiveCallScreen owner;

	SpeakerToggleListener(ActiveCallScreen callScreen) {
		owner = callScreen;
	}

	/**
	 * Pressed flag, icon and CallControl's speaker setting are always changed together, so the three
	 * stay in step.
	 */
	public final void actionPerformed(ActionEvent event) {
		// The button's pressed flag is the only record of speaker state kept here.
		if (ActiveCallScreen.getSpeakerButton(owner).isPressed()) {
			ActiveCallScreen.getSpeakerButton(owner).setPressed(false);
			ActiveCallScreen.getSpeakerButton(owner).setIcon(ActiveCallScreen.getSpeakerIcon(owner));
			CallControl.getInstance().enableSpeaker(false);
		} else {
			ActiveCallScreen.getSpeakerButton(owner).setPressed(true);
			ActiveCallScreen.getSpeakerButton(owner).setIcon(ActiveCallScreen.getSpeakerActiveIcon(owner));
			CallControl.getInstance().enableSpeaker(true);
		}
	}
}
