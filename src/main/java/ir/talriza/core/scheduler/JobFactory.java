package ir.talriza.core.scheduler;

import android.content.Context;

import java.util.Map;

/**
 * Makes the runnable job of a given name, or null when the name is not one of its own.
 */
public interface JobFactory {
    RunnableJob getJob(Context context, String jobName, Map<String, Object> data);
}
