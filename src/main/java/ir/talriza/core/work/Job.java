package ir.talriza.core.work;

public interface Job {

    /**
     * Runs the job.
     * You can return SUCCESS, FAILURE or RETRY.
     * RETRY means that you need the job
     * to be rescheduled because of
     * an error, recoverable failure ...
     *
     * @return job result
     */
    JobResult doJob();

    /**
     * It's more like an event,
     * called when the job encounters an error
     * that it can't handle.
     *
     * @param errorCode    error code
     * @param errorMessage optional detailed error message
     */
    void error(int errorCode, String errorMessage);

}
