package ir.talriza.core.utils;

/** Notified by {@link ir.talriza.core.utils.VideoViewProgressRunnable} once the video playback position
 * passes the skip offset. */
public interface VideoViewProgressViewPositionListener {

    void onViewPositionReached();
}
