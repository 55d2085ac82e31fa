/*
 * Declares job scheduling by tag and by runnable class name, where registerJobFactory links a
 * class name to a JobFactory. One-time jobs can take extras and a delay, and periodic jobs take an
 * interval. The delayed and periodic forms return a String, and jobs can be cancelled all at once
 * or by tag.
 */
package ir.talriza.core;

import ir.talriza.core.scheduler.JobFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface JobScheduler {
    void registerJobFactory(String runnableClass, JobFactory factory);
    void cancelAllJob();
    void cancelAllJobByTag(String tag);
    String oneTimeJob(String tag, String runnableClass, Map<String, Object> extra, int delay, TimeUnit delayTimeUnit);
    String periodicJob(String tag, String runnableClass, Map<String, Object> extra, int interval, TimeUnit intervalTimeUnit);
    void oneTimeJob(String tag, String runnableClass, Map<String, Object> extra);
    void oneTimeJob(String tag, String runnableClass);
    String periodicJob(String tag, String runnableClass, int interval, TimeUnit intervalTimeUnit);
}
