package ir.talriza.core.utils;

import android.os.Handler;

/**
 * Runs doWork on the handler's thread every PERIOD_MS until stopped.
 */
public abstract class RepeatingHandlerRunnable implements Runnable {
    private static final long PERIOD_MS = 50;

    private final Handler handler;
    private volatile boolean running;

    public RepeatingHandlerRunnable(Handler handler) {
        this.handler = handler;
    }

    public abstract void doWork();

    @Override
    public void run() {
        if (!running)
            return;
        doWork();
        if (running)
            handler.postDelayed(this, PERIOD_MS);
    }

    /**
     * Starts the updates after the given delay (ms).
     */
    public void startRepeating(long delay) {
        stop();
        running = true;
        handler.postDelayed(this, delay);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }
}
