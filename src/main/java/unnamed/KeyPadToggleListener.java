/*
 * Action listener that switches the call screen's status panel between the key pad and the info
 * panel, keeping the keys button's pressed flag and icon in step with whichever one is shown.
 */
package unnamed;

final class KeyPadToggleListener implements ActionListener
{
	
	private ActiveCallScreen m_owner;
	
	KeyPadToggleListener(ActiveCallScreen owner)
	{
		m_owner = owner;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		// swap the two panels and flip the button state
		if (ActiveCallScreen.getKeysButton(m_owner).isPressed())
		{
			// Pressed means the key pad is showing, so it is removed and the info panel goes back
			// in its place.
			ActiveCallScreen.getKeysButton(m_owner).setPressed(false);
			ActiveCallScreen.getKeysButton(m_owner).setIcon(ActiveCallScreen.getKeysIcon(m_owner));
			ActiveCallScreen.getStatusPanel(m_owner).removeComponent(ActiveCallScreen.getKeyPad(m_owner));
			ActiveCallScreen.getStatusPanel(m_owner).addComponent(ActiveCallScreen.getInfoPanel(m_owner));
		}
		else
		{
			ActiveCallScreen.getKeysButton(m_owner).setPressed(true);
			ActiveCallScreen.getKeysButton(m_owner).setIcon(ActiveCallScreen.getKeysActiveIcon(m_owner));
			ActiveCallScreen.getStatusPanel(m_owner).removeComponent(ActiveCallScreen.getInfoPanel(m_owner));
			ActiveCallScreen.getStatusPanel(m_owner).addComponent(ActiveCallScreen.getKeyPad(m_owner));
		}

		// Runs once after whichever branch ran, so the refresh happens only after the components
		// have been swapped.
		m_owner.refreshLayout();
	}
}
