/*
 * Action listener that ends the current call first and then reports a view change with null
 * arguments.
 */
package unnamed;

final class EndCallListener implements ActionListener
{
	EndCallListener(ActiveCallScreen screen)
	{
	}
	
	@Override
	public void actionPerformed(ActionEvent ae)
	{
		CallControl.getInstance().endCall();		
		MenuController.getInstance().onViewChanged(null, null);
	}
}
