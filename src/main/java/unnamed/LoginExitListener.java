/*
 * Handles the login screen's Exit button: after a confirmation dialog it shuts down Vccb and tells
 * the MIDlet to finish; declining leaves the app running.
 */
package unnamed;

import com.mobilevoip.AppController;

final class LoginExitListener
        implements ActionListener
{

    LoginExitListener(LoginForm form2)
    {
    }


    public final void actionPerformed(ActionEvent arg0)
    {
        synchronized(AppGlobals.current.lock)
        {
            AppGlobals.current.tracer.enter("com.mobilevoip.ui.settings.Settings().new Command() {...}.actionPerformed");
            try
            {
                if(Dialogs.confirm("Exit", "You are about to exit PhoneLink do you want to continue?"))
                {
                    // Shutdown comes before notifyDestroyed because, once notified, the platform
                    // treats the MIDlet as finished.
                    Vccb.shutdown();
                    AppController.getInstance().getMidlet().notifyDestroyed();
                }

            }
            finally
            {
                AppGlobals.current.tracer.exit();
            }
        }
    }

}
