/*
 * Restarts the current session's delayed task and hands the session to a SessionRunnable on the
 * main thread. Nothing happens when no session is current.
 */
package unnamed;

import android.os.Handler;

public final class DeferredPostRunnable implements Runnable {
    public final SessionManager sessionManager;

    public DeferredPostRunnable(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public final void run() {
        SessionRecord session = this.sessionManager.current;
        if (session != null) {
            DelayedTask delayedTask = session.pendingTask;
            delayedTask.active = false;
            Handler handler = Threads.mainHandler;
            // Re-schedule the pending task, then post the session callback.
            handler.removeCallbacks(delayedTask);
            // Because every queued copy is removed first, repeated runs keep one pending copy, and
            // each run pushes it back to 250 ms from now.
            handler.postDelayed(delayedTask, 250L);
            // Posted with no delay, so it runs on the main looper before the delayed task queued
            // just above.
            handler.post(new SessionRunnable(session));
        }
    }
}
