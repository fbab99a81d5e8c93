/*
 * Drives the in-call screen: a number field on top, a center area with mute, keys and speaker
 * buttons above a panel showing status and elapsed time (or the keypad), and an end-call button at
 * the bottom. Call events registered in the constructor reach update(), which does the rest.
 * Dialing resets the screen and posts a history entry. Connecting starts a Timer whose task
 * rewrites the time label. Ending or failing resets everything. Button listeners get this screen
 * and reach its private parts through the static accessors. The time fields are shared between
 * update() and the timer task, which runs on the Timer's own thread.
 */
package unnamed;

import com.mobilevoip.AppController;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

//////////////////////////////////////////////////////////////////////
/** Screen and function displayed during an active call.
 * It shows different buttons and displays the conversation time with
 * the currently dialed number. Also audio features as mic on/off and 
 * loudspeaker are available from this screen. Pressing the Keys button
 * will show a keypad to send dtmf tones during conversation.
 */

public final class ActiveCallScreen extends UiForm implements InputListener, MessageHandler{
    //GUI objects
    private boolean callActive;
    /** Use to display the dialed number for the current call */
    private final NumberField numberField;
    /** Holds the audio buttons and the status or keypad panel */
    private SettingsGroup centerPanel;
    private KeyPadForm keyPad;
    private CallInfoPanel bottomPanel;
    private CallEndButton endCallButton;
    private AudioContainerForm audioButtonPanel;
    private PhoneButton muteButton;
    private PhoneButton keysButton;
    private PhoneButton speakerButton;
    /**
     * Hosts infoPanel by default; the keys toggle swaps keyPad in, and resetCall puts infoPanel
     * back if the keys button was still pressed.
     */
    private KeysForm statusPanel;
    private CallInfoContainer infoPanel;
    private CallInfoLabel statusLabel;
    private CallInfoLabel timeLabel;
    private Icon muteIcon;
    private Icon muteActiveIcon;
    private Icon keysIcon;
    private Icon keysActiveIcon;
    private Icon speakerIcon;
    private Icon speakerActiveIcon;
    private Icon endCallIcon;
    /** Use to start counting the time after the call is connected */
    private long callStartTime = 0;
    /** Used as the time text */
    private StringBuffer timerText = new StringBuffer("Time: 00:00");
    /**
     * Refers to this screen so the timer task can revalidate it after changing the time label.
     */
    private final UiForm panel;
    /**
     * Each connected event creates a fresh Timer, since resetCall cancels and drops the old one
     * and a cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;
    /**
     * Time of the last label refresh, compared against the clock so the label changes at most once
     * per second.
     */
    private long lastUpdateTime = 0;
    /**
     * Raw payload of the dialing event, kept apart from the displayed text, which may be a contact
     * name; cleared by resetCall.
     */
    private String dialedNumber;
    
    /**
     * Rebuilds the time label from callStartTime on each refresh, so the shown time follows the
     * clock rather than the number of runs.
     */
    class CallTimerTask extends TimerTask {
        public void run() {
            long systime = System.currentTimeMillis();
            // Fixed-rate scheduling runs late executions in quick succession to catch up; this
            // check skips any run that comes less than a second after the previous refresh.
            if(lastUpdateTime + 1000 <= systime) {
                long delta = systime - callStartTime;
                lastUpdateTime = systime;
                // Example: a delta of 3,725,000 ms gives hours 1, minutes 62 - 60 = 2 and seconds
                // 3725 % 60 = 5, so the label reads "Time: 01:02:05"; a delta of 65,000 gives
                // "Time: 01:05".
                hours = (int)delta/(60*60*1000);
                minutes = (int)(delta/(60*1000)) - (hours*60);
                seconds = (int)(delta/1000) % 60;
                timerText.setLength(0);
                timerText.append("Time: ");
                // The hours part appears only once the first hour has passed; minutes and seconds
                // are always padded to two digits.
                if(hours > 0) {
                    if(hours < 10) timerText.append("0");
                    timerText.append(hours);
                    timerText.append(":");
                }
                if(minutes < 10) timerText.append("0");
                timerText.append(minutes);
                timerText.append(":");
                if(seconds < 10) timerText.append("0");
                timerText.append(seconds);
                timeLabel.setText(timerText.toString());
                panel.revalidate();
            }
        }
    }

    public ActiveCallScreen() {
        panel = this;
        
        callActive = false;
        dialedNumber = "";//Set when dialing
        setTitle("");
        setFocusable(false);
        setLayout(new RegionLayout());
        // Screen width, applied to the button and status panels once they are built.
        int width = Display.getInstance().getWidth();
        /** Use to display the dialed number for the current call */
        numberField = new NumberField();
        numberField.setMaxLength(40);
        numberField.setEditable(false);
        centerPanel = new SettingsGroup();
        audioButtonPanel = new AudioContainerForm();
        keyPad = new KeyPadForm(this);
        bottomPanel = new CallInfoPanel();
        statusPanel = new KeysForm();
        // If the theme file fails to load, the buttons fall back to text labels and every icon
        // field stays null.
        try {
            ThemeResources theme = ThemeResources.load("/Themes.res");
            muteIcon = theme.getIcon("keys_mute");
            muteActiveIcon = theme.getIcon("keys_mute_active");
            keysIcon = theme.getIcon("incall_keys");
            keysActiveIcon = theme.getIcon("incall_keys_active");
            speakerIcon = theme.getIcon("keys_speaker");
            speakerActiveIcon = theme.getIcon("keys_speaker_active");
            endCallIcon = theme.getIcon("call_end");
            
            muteButton = new PhoneButton("", muteIcon);
            keysButton = new PhoneButton("", keysIcon);
            speakerButton = new PhoneButton("", speakerIcon);
            endCallButton = new CallEndButton(endCallIcon);
        } catch (IOException e) {
            e.printStackTrace();
            muteButton = new PhoneButton("Mute");
            keysButton = new PhoneButton("Keys");
            speakerButton = new PhoneButton("Speaker");
            endCallButton = new CallEndButton("End Call");
        }
     
        PhoneButton[] buttons = {muteButton, keysButton, speakerButton};
        // The three buttons are 40 wide and placed side by side from x = 60: mute at 60, keys at
        // 100, speaker at 140.
        int x = 60;
        for(int i = 0; i < buttons.length; i++) {
            buttons[i].setWidth(40);
            buttons[i].setHeight(35);
            buttons[i].setX(x);
            buttons[i].setY(0);
            x+=40;
            audioButtonPanel.add(buttons[i]);
        }
        audioButtonPanel.layout();
        centerPanel.add(audioButtonPanel);
        infoPanel = new CallInfoContainer();
        statusLabel = new CallInfoLabel("Status");
        timeLabel = new CallInfoLabel("Time: ");
        infoPanel.add(statusLabel);
        infoPanel.add(timeLabel);
        infoPanel.layout();
        // The status panel starts out showing the status and time labels; the keypad is only
        // swapped in by the keys toggle.
        statusPanel.add(infoPanel);
        centerPanel.add(statusPanel);
        
        LineSeparator line = new LineSeparator();
        line.setHeight(1);
        endCallButton.setHeight(endCallButton.getPreferredSize().getHeight() - 2);
        bottomPanel.add(line);
        bottomPanel.add(endCallButton);
        line = new LineSeparator();
        line.setHeight(1);
        bottomPanel.add(line);
        add("North", numberField);
        add("Center", centerPanel);
        add("South", bottomPanel);
        //Dimensions
        audioButtonPanel.setWidth(width);
        statusPanel.setWidth(width);
        statusPanel.setHeight(getScreen().getHeight());

        // Each listener gets this screen and reaches the private buttons, icons and panels through
        // the static accessors below.
        endCallButton.addActionListener(new EndCallListener(this));
        muteButton.addActionListener(new MuteToggleListener(this));
        keysButton.addActionListener(new KeyPadToggleListener(this));
        speakerButton.addActionListener(new SpeakerToggleListener(this));
        // Call events: 300 dialing, 301 ringing, 302 connected, 303 ended, 307 failed; 305 and
        // 315 are subscribed but ignored.
        EventBus.register(305, this);
        EventBus.register(300, this);
        EventBus.register(301, this);
        EventBus.register(302, this);
        EventBus.register(303, this);
        EventBus.register(307, this);
        EventBus.register(315, this);
    }

    /**
     * True from the connected event until resetCall runs on a new dial, an end or a failure.
     */
    public final boolean isCallActive() {
        return callActive;
    }
    /** This function/method  will set the phone number to
     * display during conversation.
     * @param phoneNumber String
     */
    public final void setDisplayedNumber(String phoneNumber) {
        // Takes the shared application lock, the same one held while the call timer is started.
        synchronized(AppGlobals.context.lock) {
            AppGlobals.context.trace.log("ACTIVECALL -> Set PhoneNumber: {0}", phoneNumber);
            numberField.setText(phoneNumber);
            numberField.refresh();
        }
    }
    /**
     * Appends each typed key to the displayed text and sends it as a DTMF tone, so during a call
     * the field shows the number or name followed by the keys pressed.
     */
    public final void onInput(String input) {
        String text = numberField.getText();
        text += input;
        numberField.setText(text);
        numberField.refresh();
        CallControl.getInstance().sendDtmf(input);
    }
 
    /**
     * Returns the screen to its idle state: stops the timer, zeroes the time label, restores the
     * info panel if the keypad was shown, and unpresses all three buttons with their normal icons.
     */
    private void resetCall() {
        callActive = false;
        dialedNumber = "";
        // The null check covers resets with no running timer, such as the reset that every dialing
        // event performs before a call connects.
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        timeLabel.setText("Time: 00:00");
        // The panel swap must happen before the pressed flag is cleared below, because that flag
        // is what tells whether the keypad is in place.
        if(keysButton.isPressed()) {//Call will be closed
            keysButton.setIcon(keysIcon);
            statusPanel.remove(keyPad);
            statusPanel.add(infoPanel);
        }
        //Revert all button states
        muteButton.setPressed(false);
        muteButton.setIcon(muteIcon);
        keysButton.setPressed(false);
        keysButton.setIcon(keysIcon);
        speakerButton.setPressed(false);
        speakerButton.setIcon(speakerIcon);
    }
    
    //////////////////////////////////////////////////////////////////////
    /**Handle events
     * 
     */
    
    
    public final void update(int eventId, Object eventPayload, Object relatedPayload) {
        // Dispatches the call events registered in the constructor; the trace section is closed in
        // finally even if a handler throws, and events 305 and 315 match no case, so they only
        // produce the trace.
        AppGlobals.context.trace.begin(
                "com.mobilevoip.ui.call.ActiveCall.update");
        try {
            switch (eventId) {
            case 300:
                // Resetting first clears any state left from an earlier call before the new number
                // is shown.
                resetCall();
                statusLabel.setText("Dialing");
                // A contact name in the related payload is shown instead of the number; otherwise
                // the text of the event payload is shown.
                if(relatedPayload != null) {// Remote has name
                    setDisplayedNumber(((ContactName)relatedPayload).getDisplayName());
                }
                else {
                    setDisplayedNumber(eventPayload.toString());
                }
                // The history entry takes its name from the field just set, so it holds the
                // contact name or, without one, the number itself; it is posted as event 306 with
                // the same related payload.
                dialedNumber = eventPayload.toString();
                Date date = new Date();
                long now = date.getTime();
                CallRecord historyEntry = new CallRecord();
                historyEntry.name = numberField.getText();
                historyEntry.number = dialedNumber;
                historyEntry.timestamp = now;
                EventBus.post(306, historyEntry, relatedPayload);
                break;
            case 301:
                statusLabel.setText("Ringing");
                break;
            case 302:
                statusLabel.setText("Connected");
                // callActive and the timer are set while holding the shared lock; callStartTime is
                // taken before the task is scheduled with no initial delay, so the first run
                // already measures from the moment of connection.
                synchronized(AppGlobals.context.lock) {
                    AppGlobals.context.trace.begin(
                    "com.mobilevoip.ui.call.ActiveCall.startTimer");
                    try {
                        callActive = true;
                        callStartTime = System.currentTimeMillis();
                        CallTimerTask timerTask = new CallTimerTask();
                        timer = new Timer();
                        timer.scheduleAtFixedRate(timerTask, 0, 1000);
                    }
                    finally {
                        AppGlobals.context.trace.end();
                    }
                }
                break;
            case 303:
                statusLabel.setText("Call Ended");
                // The menu controller is told of a view change, with null for both arguments, only
                // after the screen has been reset.
                resetCall();
                MenuController.getInstance().onViewChanged(null, null);
                break;
            case 307:
                // The payload must be an Integer failure reason: 1 to 4 select specific localized
                // texts from the settings, and any other value selects the unknown-failure text.
                Integer reason = (Integer)eventPayload;
                String txt;
                switch(reason.intValue()) {
                    case 1:
                        txt = AppController.getSettings().
                                getString("CALL_FAILED_NOT_LOGGED_ON");
                        break;
                    case 2:
                        txt = AppController.getSettings().
                                getString("CALL_FAILED_ALREADY_IN_PROGRESS");
                        break;
                    case 3:
                        txt = AppController.getSettings().
                                getString("CALL_FAILED_NOT_SUPPORTED");
                        break;
                    case 4:
                        txt = AppController.getSettings().
                                getString("CALL_FAILED_INVALID_NUMBER");
                        break;
                    default:
                        txt = AppController.getSettings().
                            getString("CALL_FAILED_UNKNOWN");
                        break;
                }
                statusLabel.setText("Call Failed");
                resetCall();
                Dialogs.showMessage(AppController.getSettings().
                        getString("DIALOG_CALL_FAILED"), txt, false);
                break;
            }
        }
        finally {
            AppGlobals.context.trace.end();
        }
    }

    /**
     * Static accessors that let the toggle listeners reach the private buttons, icons and panels.
     */
    static PhoneButton getMuteButton(ActiveCallScreen screen) {
        return screen.muteButton;
    }

    static Icon getMuteIcon(ActiveCallScreen screen) {
        return screen.muteIcon;
    }

    static Icon getMuteActiveIcon(ActiveCallScreen screen) {
        return screen.muteActiveIcon;
    }

    static PhoneButton getSpeakerButton(ActiveCallScreen screen) {
        return screen.speakerButton;
    }

    static Icon getSpeakerIcon(ActiveCallScreen screen) {
        return screen.speakerIcon;
    }

    static Icon getSpeakerActiveIcon(ActiveCallScreen screen) {
        return screen.speakerActiveIcon;
    }

    static PhoneButton getKeysButton(ActiveCallScreen screen) {
        return screen.keysButton;
    }

    static Icon getKeysIcon(ActiveCallScreen screen) {
        return screen.keysIcon;
    }

    static Icon getKeysActiveIcon(ActiveCallScreen screen) {
        return screen.keysActiveIcon;
    }

    static KeysForm getStatusPanel(ActiveCallScreen screen) {
        return screen.statusPanel;
    }

    static KeyPadForm getKeyPad(ActiveCallScreen screen) {
        return screen.keyPad;
    }

    static CallInfoContainer getInfoPanel(ActiveCallScreen screen) {
        return screen.infoPanel;
    }
}
