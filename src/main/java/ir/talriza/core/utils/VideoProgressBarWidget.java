package ir.talriza.core.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * This class creates video progress bar and adds to the video ad view.
 */

public class VideoProgressBarWidget extends ImageView {
    @NonNull
    private ProgressBarDrawable mProgressBarDrawable;

    /**
     * The drawable is created once here and set as the image, so all progress calls go to that
     * same drawable.
     */
    public VideoProgressBarWidget(@NonNull final Context context, final boolean hasSkipOption) {
        super(context);
        mProgressBarDrawable = new ProgressBarDrawable(context, hasSkipOption);
        this.setImageDrawable(mProgressBarDrawable);
    }

    /**
     * This method sets video duration and skip offset value and makes the widget visible.
     *
     * @param videoDuration Total video duration.
     * @param skipOffset    Video skip offset in milliseconds.
     */
    public void calibrateAndMakeVisible(final int videoDuration, final int skipOffset) {
        mProgressBarDrawable.setDurationAndSkipOffset(videoDuration, skipOffset);
        // Duration and offset are set before the widget shows, so it never draws without them.
        this.setVisibility(View.VISIBLE);
    }

    public void updateProgress(int updatedProgress) {
        mProgressBarDrawable.setProgress(updatedProgress);
    }

    /**
     * Progress is forced to 0 after the drawable reset so the bar shows empty at once.
     */
    public void reset() {
        mProgressBarDrawable.reset();
        mProgressBarDrawable.setProgress(0);
    }

    @Deprecated
    ProgressBarDrawable getImageViewDrawable() {
        return mProgressBarDrawable;
    }

    @Deprecated
    void setImageViewDrawable(@NonNull final ProgressBarDrawable progressBarDrawable) {
        mProgressBarDrawable = progressBarDrawable;
    }

    /**
     * Returns skip offset in milliseconds.
     */
    public int getSkipOffset() {
        return mProgressBarDrawable.getSkipOffset();
    }

}
