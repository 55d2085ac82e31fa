/*
 * Implements the SDK's JobScheduler on top of WorkManager. Each job resolves its worker class from
 * a class id through WorkResolver and copies the optional data map into WorkManager Data. It is
 * then enqueued tagged with the job id, so calling cancelAllJobByTag with that id cancels it. The
 * shorter overloads pass no data and no delay. Every enqueue and cancel uses the default
 * WorkManager instance, which must already be initialized.
 */
package ir.talriza.notification;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import ir.talriza.core.JobScheduler;
import ir.talriza.core.scheduler.JobFactory;
import ir.talriza.notification.works.WorkResolver;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * JobScheduler implementation based on {@link androidx.work.WorkManager}
 */
public final class WorkManagerJobScheduler implements JobScheduler {

    @Override
    public void registerJobFactory(String type, JobFactory factory) {
        // No any body
    }

    @Override
    public String oneTimeJob(String jobId, String classId, Map<String, Object> data, int delay, TimeUnit unit) {
        WorkResolver workResolver = new WorkResolver();
        @SuppressWarnings("unchecked")
        Class<Worker> clazz = (Class<Worker>) workResolver.getWorkerClass(classId);
        Data dataWz = null;

        if (data != null) {
            // Data.Builder.putAll accepts only the value types that Data supports and throws
            // IllegalArgumentException for any other type.
            dataWz = new Data.Builder().putAll(data)
                    .build();
        }

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(clazz)
                .addTag(jobId);

        if (dataWz != null) {
            builder.setInputData(dataWz);
        }

        // A delay is applied only when both values are usable. The overloads pass -1 and null, so
        // their jobs start without delay.
        if (delay > 0 && unit != null) {
            builder.setInitialDelay(delay, unit);
        }
        OneTimeWorkRequest request = builder
                .build();

        WorkManager.getInstance().enqueue(request);
        // The returned id is null, so the job can be identified only by its jobId tag.
        return null;
    }

    @Override
    public String periodicJob(String jobId, String classId, Map<String, Object> data, int interval, TimeUnit unit) {
        WorkResolver workResolver = new WorkResolver();
        @SuppressWarnings("unchecked")
        Class<Worker> clazz = (Class<Worker>) workResolver.getWorkerClass(classId);
        Data dataWz = null;

        if (data != null) {
            dataWz = new Data.Builder().putAll(data)
                    .build();
        }

        // WorkManager raises any interval below its minimum period up to that minimum.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(clazz, interval, unit)
                .addTag(jobId);

        if (dataWz != null) {
            builder.setInputData(dataWz);
        }

        PeriodicWorkRequest request = builder
                .build();

        WorkManager.getInstance().enqueue(request);
        return null;
    }

    @Override
    public void oneTimeJob(String jobId, String classId, Map<String, Object> data) {
        oneTimeJob(jobId, classId, data, -1, null);
    }

    @Override
    public void oneTimeJob(String jobId, String classId) {
        oneTimeJob(jobId, classId, null);
    }

    @Override
    public String periodicJob(String jobId, String classId, int periodTime, TimeUnit unit) {
        return periodicJob(jobId, classId, null, periodTime, unit);
    }

    @Override
    public void cancelAllJobByTag(String tag) {
        WorkManager.getInstance().cancelAllWorkByTag(tag);
    }

    @Override
    public void cancelAllJob() {
        WorkManager.getInstance().cancelAllWork();
    }

}
