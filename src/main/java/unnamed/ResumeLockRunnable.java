/*
 * Each run lowers activity.countDown by one. While the count is still positive, startLockCountdown
 * is called again to schedule the next tick, so the runs chain until the count reaches zero.
 */
package unnamed;

import com.abc.bloqueador.MainActivity;

// One tick of the lock-out countdown; at zero the attempts are cleared and the keypad returns.
public class ResumeLockRunnable implements Runnable {

    public final MainActivity activity;

    public ResumeLockRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Example: with countDown at 3, the first two runs leave 2 and 1 and reschedule; the third
        // run reaches 0 and ends the lock-out.
        activity.countDown--;
        if (activity.countDown > 0) {
            activity.startLockCountdown();
        } else {
            MainActivity.failedAttempts = 0;
            activity.handler = null;
            activity.checkLockTimer();
        }
    }
}
