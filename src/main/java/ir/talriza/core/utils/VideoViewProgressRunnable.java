/*
 * Runs on the given Handler through RepeatingHandlerRunnable, so doWork runs each time the base
 * class posts it again. Each call reads the video position, pushes it into the progress widget and
 * compares it with the widget's skip offset. The viewPositionReached flag lets the listener fire
 * at most once per runnable.
 */
package ir.talriza.core.utils;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.VideoView;

/**
 * Repeatedly updates the video progress bar with the current playback position and
 * notifies the listener once the skip offset has been reached.
 */

public class VideoViewProgressRunnable extends RepeatingHandlerRunnable {

    private final VideoProgressBarWidget progressBar;
    private final VideoView videoView;
    private boolean viewPositionReached = false;
    private VideoViewProgressViewPositionListener viewPositionListener;

    public VideoViewProgressRunnable(@NonNull final Handler handler, @NonNull final VideoProgressBarWidget progressBar,
                                     @NonNull final VideoView videoView, VideoViewProgressViewPositionListener viewPositionListener) {
        super(handler);
        this.progressBar = progressBar;
        this.videoView = videoView;
        this.viewPositionListener = viewPositionListener;
    }


    @Override
    public void doWork() {
        // Paused or stopped playback leaves the bar as it was, and no progress is pushed.
        if (videoView == null || !videoView.isPlaying()) {
            return;
        }
        int videoCurrentPosition = videoView.getCurrentPosition();

        if (progressBar == null) {
            return;
        }

        progressBar.updateProgress(videoCurrentPosition);

        // Example: with a 5000 ms offset and position 5030, the listener fires and the flag blocks
        // later ticks. While no listener is set, the flag stays false, so a listener added later
        // can still fire.
        if (videoCurrentPosition >= progressBar.getSkipOffset() && viewPositionListener != null && !viewPositionReached) {
            viewPositionListener.onViewPositionReached();
            viewPositionReached = true;
        }
    }

    public void setViewPositionListener(VideoViewProgressViewPositionListener viewPositionListener) {
        this.viewPositionListener = viewPositionListener;
    }
}
