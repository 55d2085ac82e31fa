/*
 * Result of Job.doJob: done, failed, or a request to schedule the job again.
 */
package ir.talriza.core.work;

public enum JobResult {
    SUCCESS, FAILURE, RETRY
}
