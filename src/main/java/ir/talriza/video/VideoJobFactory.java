package ir.talriza.video;

import android.content.Context;

import ir.talriza.core.scheduler.JobFactory;
import ir.talriza.core.scheduler.RunnableJob;
import ir.talriza.video.job.FetchVideoJob;

import java.util.Map;

/**
 * This class is factory responsible for creating new {@link RunnableJob} instance
 *
 * @see RunnableJob
 * @see VideoAd
 */
public final class VideoJobFactory implements JobFactory {

    /**
     * Returns a FetchVideoJob only for "FETCH_VIDEO_AD". Any other job name gives null, so callers
     * must handle a missing job.
     */
    @Override
    public final RunnableJob getJob(Context context, String jobName, Map<String, Object> extras) {
        switch (jobName) {

            case "FETCH_VIDEO_AD":
                return new FetchVideoJob(context, extras);
            default:
                return null;

        }
    }

}
