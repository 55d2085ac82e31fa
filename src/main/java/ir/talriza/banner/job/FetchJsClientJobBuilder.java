package ir.talriza.banner.job;

import android.content.Context;

import ir.talriza.core.HttpClient;
import ir.talriza.core.IBuilder;
import ir.talriza.core.MessageSender;

/**
 * The {@link FetchJsClientJob} builder implementation to build {@link FetchJsClientJob}
 *
 */
public final class FetchJsClientJobBuilder implements IBuilder {

    private final Context context;
    private final HttpClient httpClient;
    private final String url;
    private MessageSender messageSender;
    private final String jobListenerId;
    /**
     * forceUpdate defaults to false, so the cache interval decides unless setForceUpdate(true) is
     * called.
     */
    private boolean forceUpdate;

    /**
     * Constructor for {@link FetchJsClientJobBuilder}
     *
     * @param context       is the application context
     * @param httpClient    is the {@link HttpClient} implementation to make network request
     * @param url           is the request url
     * @param jobListenerId is the {@link ir.talriza.core.work.JobListener}
     *                      class name to retrieve corresponding {@link
     *                      ir.talriza.core.work.JobListener} singleton object from
     *                      {@link ir.talriza.core.work.JobListener} instances map
     */
    public FetchJsClientJobBuilder(Context context, HttpClient httpClient, String url, String
            jobListenerId) {
        this.context = context;
        this.httpClient = httpClient;
        this.url = url;
        this.jobListenerId = jobListenerId;
    }

    /**
     * create and return a {@link FetchJsClientJob} object with the specified properties in this
     * builder
     *
     * @return {@link FetchJsClientJob}
     */
    public final FetchJsClientJob createJob() {
        // The message sender is null unless setMessageSender was called. doJob calls it without a
        // check, so it must be set before the job runs.
        return new FetchJsClientJob(httpClient, url, messageSender, jobListenerId, context, forceUpdate);
    }


    /**
     * set the {@link MessageSender} implementation to send message
     *
     * @param messageSender is an implementation of {@link MessageSender} can used to send
     *                      message in done or aborted methods.
     * @return {@link FetchJsClientJobBuilder}
     */
    public final FetchJsClientJobBuilder setMessageSender(MessageSender messageSender) {
        this.messageSender = messageSender;
        return this;
    }

    /**
     * set a boolean value to force the {@link FetchJsClientJob} to update
     *
     * @param forceUpdate is a boolean value indicating updating
     * @return {@link FetchJsClientJobBuilder}
     */
    public final FetchJsClientJobBuilder setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    @Override
    public final Object build() {
        // Each call returns a new job built from the current builder state.
        return createJob();
    }
}
