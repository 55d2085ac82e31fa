package ir.talriza.banner.job;

import ir.talriza.ad.work.FetchAdJob;
import ir.talriza.core.HttpClient;
import ir.talriza.core.IBuilder;
import ir.talriza.core.MessageSender;

import java.util.Map;

/**
 * This class is an implementation of {@link IBuilder} to make a {@link BannerFetchJob}
 *
 */
public final class BannerFetchJobBuilder implements IBuilder {

    private final HttpClient httpClient;
    private final String url;
    /**
     * The message sender, headers, params and request body are optional and stay mutable until
     * createJob. The client, url and listener id are fixed at construction.
     */
    private MessageSender messageSender;
    private Map<String, Object> headers;
    private Map<String, Object> params;
    private String requestBody;
    private final String jobListenerId;

    /**
     * Constructor for {@link BannerFetchJobBuilder}
     *
     * @param httpClient    is an instance of {@link HttpClient} to make network operation
     * @param url           is the request url
     * @param jobListenerId is the {@link ir.talriza.core.work.JobListener} class name to retrieve
     *                      corresponding {@link ir.talriza.core.work.JobListener} singleton
     *                      object from {@link ir.talriza.core.work.JobListener} instances map
     */
    public BannerFetchJobBuilder(HttpClient httpClient, String url, String jobListenerId) {
        this.httpClient = httpClient;
        this.url = url;
        this.jobListenerId = jobListenerId;
    }

    /**
     * create and return a {@link BannerFetchJob} object with the specified properties in this
     * builder
     *
     * @return {@link FetchAdJob}
     */
    public final FetchAdJob createJob() {
        // Fields never set stay null, including the headers field, which this builder has no
        // setter for. They are passed to the job as they are.
        return new BannerFetchJob(httpClient, url, headers, params, requestBody, messageSender, jobListenerId);
    }


    /**
     * set the {@link MessageSender} implementation to send message
     *
     * @param messageSender is an implementation of {@link MessageSender} can used to send
     *                      message in done or aborted methods.
     * @return {@link BannerFetchJobBuilder}
     */
    public final BannerFetchJobBuilder setMessageSender(MessageSender messageSender) {
        this.messageSender = messageSender;
        return this;
    }

    /**
     * Set request body to add to the http request
     *
     * @param requestBody request json string
     * @return {@link BannerFetchJobBuilder}
     */
    public final BannerFetchJobBuilder setRequestBody(String requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * Set params to add to the http request
     *
     * @param params http request params
     * @return {@link BannerFetchJobBuilder}
     */
    public final BannerFetchJobBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    @Override
    public final Object build() {
        // Each call builds a new job from the current field values, so a builder can be reused
        // after changing a setter.
        return createJob();
    }
}
