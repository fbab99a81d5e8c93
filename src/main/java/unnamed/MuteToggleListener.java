package unnamed;

final class MuteToggleListener implements ActionListener
{
	private ActiveCallScreen m_owner;
	
	MuteToggleListener(ActiveCallScreen owner)
	{
		m_owner = owner;
	}
	public void actionPerformed(ActionEvent ae)
	{
		// The button's pressed flag picks the branch. Pressed flag, icon and microphone mute are
		// flipped together so they stay in step.
		if (ActiveCallScreen.getMuteButton(m_owner).isPressed())
		{
		    // change to unmute
			ActiveCallScreen.getMuteButton(m_owner).setPressed(false);
			ActiveCallScreen.getMuteButton(m_owner).setIcon(ActiveCallScreen.getMuteIcon(m_owner));
			CallControl.getInstance().muteMicrophone(false);
		}
		else
		{
		    // change to mute
			ActiveCallScreen.getMuteButton(m_owner).setPressed(true);
			ActiveCallScreen.getMuteButton(m_owner).setIcon(ActiveCallScreen.getMuteActiveIcon(m_owner));
			CallControl.getInstance().muteMicrophone(true);
		}
	}
}
