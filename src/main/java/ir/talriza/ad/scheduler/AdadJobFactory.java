/*
 * Maps a scheduler job key to the runnable job that carries it out, passing the context and data
 * map straight to that job.
 */
package ir.talriza.ad.scheduler;

import android.content.Context;

import ir.talriza.core.scheduler.JobFactory;
import ir.talriza.core.scheduler.RunnableJob;

import java.util.Map;

public class AdadJobFactory implements JobFactory {

    @Override
    public RunnableJob getJob(Context context, String jobKey, Map<String, Object> data) {

        RunnableJob job = null;

        // A key matching neither case leaves job null, so callers must handle a null result; a
        // null key makes the switch throw NullPointerException.
        switch (jobKey) {
            case "DOWNLOAD_FILE":
                job = new DownloadFileRunnableJob(context, data);
                break;
            case "SEND_ACTION":
                job = new SendActionRunnableJob(context, data);
                break;
        }

        return job;
    }
}
