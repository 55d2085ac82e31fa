package ir.talriza.core.scheduler;

import android.content.Context;

import com.norroza.anlogger.AnLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import ir.talriza.core.JobScheduler;

/**
 * Runs the SDK's jobs on background threads. A job name is offered to every registered factory
 * (registered by group name) and the first job made runs; jobs are kept by tag so they can be
 * cancelled.
 */
public class ExecutorScheduler implements JobScheduler {
    private static volatile ExecutorScheduler instance;

    private final Context context;
    private final Map<String, JobFactory> factories = new LinkedHashMap<>();
    private final Map<String, List<Future<?>>> jobsByTag = new HashMap<>();
    private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "adad-job");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static ExecutorScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (ExecutorScheduler.class) {
                if (instance == null)
                    instance = new ExecutorScheduler(context.getApplicationContext());
            }
        }
        return instance;
    }

    private ExecutorScheduler(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void registerJobFactory(String group, JobFactory factory) {
        factories.put(group, factory);
    }

    @Override
    public synchronized void cancelAllJob() {
        for (String tag : new ArrayList<>(jobsByTag.keySet()))
            cancelAllJobByTag(tag);
    }

    @Override
    public synchronized void cancelAllJobByTag(String tag) {
        List<Future<?>> jobs = jobsByTag.remove(tag);
        if (jobs != null) {
            for (Future<?> job : jobs)
                job.cancel(true);
        }
    }

    private synchronized Runnable makeJob(String jobName, Map<String, Object> extra) {
        Map<String, Object> data = extra != null ? extra : new HashMap<String, Object>();
        for (JobFactory factory : factories.values()) {
            final RunnableJob job = factory.getJob(context, jobName, data);
            if (job != null) {
                return new Runnable() {
                    @Override
                    public void run() {
                        try {
                            job.run();
                        } catch (Throwable e) {
                            AnLogger.error("ADAD_SDK", "Job " + job.getClass().getSimpleName() + " failed, " + e);
                        }
                    }
                };
            }
        }
        AnLogger.error("ADAD_SDK", "No job factory makes " + jobName);
        return null;
    }

    private synchronized String keep(String tag, Future<?> future) {
        List<Future<?>> jobs = jobsByTag.get(tag);
        if (jobs == null) {
            jobs = new ArrayList<>();
            jobsByTag.put(tag, jobs);
        }
        for (int i = jobs.size() - 1; i >= 0; i--) {
            if (jobs.get(i).isDone())
                jobs.remove(i);
        }
        jobs.add(future);
        return UUID.randomUUID().toString();
    }

    @Override
    public synchronized String oneTimeJob(String tag, String jobName, Map<String, Object> extra, int delay, TimeUnit delayTimeUnit) {
        Runnable job = makeJob(jobName, extra);
        if (job == null)
            return null;
        return keep(tag, executor.schedule(job, Math.max(delay, 0), delayTimeUnit != null ? delayTimeUnit : TimeUnit.MILLISECONDS));
    }

    @Override
    public synchronized String periodicJob(String tag, String jobName, Map<String, Object> extra, int interval, TimeUnit intervalTimeUnit) {
        Runnable job = makeJob(jobName, extra);
        if (job == null)
            return null;
        return keep(tag, executor.scheduleWithFixedDelay(job, 0, interval, intervalTimeUnit));
    }

    @Override
    public void oneTimeJob(String tag, String jobName, Map<String, Object> extra) {
        oneTimeJob(tag, jobName, extra, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public void oneTimeJob(String tag, String jobName) {
        oneTimeJob(tag, jobName, null);
    }

    @Override
    public String periodicJob(String tag, String jobName, int interval, TimeUnit intervalTimeUnit) {
        return periodicJob(tag, jobName, null, interval, intervalTimeUnit);
    }
}
