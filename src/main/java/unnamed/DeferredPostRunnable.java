package unnamed;

import android.os.Handler;

public final class DeferredPostRunnable implements Runnable {
    public final SessionManager sessionHolder;

    public DeferredPostRunnable(SessionManager session) {
        this.sessionHolder = session;
    }

    @Override
    public final void run() {
        SessionRecord session = this.sessionHolder.current;
        if (session != null) {
            DelayedTask delayedTask = session.pendingTask;
            delayedTask.active = false;
            Handler handler = Threads.mainHandler;
            // Re-schedule the pending task, then post the session callback.
            handler.removeCallbacks(delayedTask);
            handler.postDelayed(delayedTask, 250L);
            handler.post(new SessionRunnable(session));
        }
    }
}
