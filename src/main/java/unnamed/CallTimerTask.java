package unnamed;

import java.util.TimerTask;

/**
 * Recomputes the elapsed time from the call start on every run instead of counting ticks, so late
 * or skipped runs do not make the display drift.
 */
final class CallTimerTask extends TimerTask {
    private ActiveCallScreen screen;

    CallTimerTask(ActiveCallScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // Whole seconds since the call started. For example, 3725000 ms gives 3725 s, which the
        // next lines split into 1 h, 2 min and 5 s.
        ActiveCallScreen.setLastUpdateTime(this.screen, (System.currentTimeMillis() - ActiveCallScreen.getCallStartTime(this.screen)) / 1000L);
        ActiveCallScreen.setHours(this.screen, (int)(ActiveCallScreen.getLastUpdateTime(this.screen) / 60L / 60L));
        ActiveCallScreen.setMinutes(this.screen, (int)(ActiveCallScreen.getLastUpdateTime(this.screen) / 60L % 60L));
        ActiveCallScreen.setSeconds(this.screen, (int)(ActiveCallScreen.getLastUpdateTime(this.screen) % 60L));
        // keep the first five characters and append the elapsed time as [hh:]mm:ss
        if (ActiveCallScreen.getTimerText(this.screen).length() > 5) {
            ActiveCallScreen.getTimerText(this.screen).delete(5, ActiveCallScreen.getTimerText(this.screen).length());
        }

        // Hours are shown only once they are nonzero, so short calls read mm:ss.
        if (ActiveCallScreen.getHours(this.screen) > 0) {
            if (ActiveCallScreen.getHours(this.screen) <= 9) {
                ActiveCallScreen.getTimerText(this.screen).append("0");
            }

            ActiveCallScreen.getTimerText(this.screen).append(Integer.toString(ActiveCallScreen.getHours(this.screen)));
            ActiveCallScreen.getTimerText(this.screen).append(":");
        }

        if (ActiveCallScreen.getMinutes(this.screen) <= 9) {
            ActiveCallScreen.getTimerText(this.screen).append("0");
        }

        ActiveCallScreen.getTimerText(this.screen).append(Integer.toString(ActiveCallScreen.getMinutes(this.screen)));
        ActiveCallScreen.getTimerText(this.screen).append(":");
        if (ActiveCallScreen.getSeconds(this.screen) <= 9) {
            ActiveCallScreen.getTimerText(this.screen).append("0");
        }

        ActiveCallScreen.getTimerText(this.screen).append(Integer.toString(ActiveCallScreen.getSeconds(this.screen)));
        // The label is written only while the call panel is the current state, and only under the
        // global lock.
        synchronized(AppGlobals.globals.lock) {
            if (CallState.getInstance().getState() == ActiveCallScreen.getPanel(this.screen)) {
                ActiveCallScreen.getTimeLabel(this.screen).setText(ActiveCallScreen.getTimerText(this.screen).toString());
            }
        }
    }
}
