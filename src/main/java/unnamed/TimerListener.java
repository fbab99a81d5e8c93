package unnamed;

/**
 * Told when a timer started with the timer service expires.
 */
public interface TimerListener {
    /**
     * @param timer The handle that TimerService.start returned for this timer.
     */
    void timerExpiry(Object timer);
}
