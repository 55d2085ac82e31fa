/*
 * Posts a request body to a URL and reports only whether the server accepted it, through the
 * returned JobResult; it sends no messages. The Builder takes the HTTP client, URL and listener id
 * up front, sets params, headers and body only when asked, and always passes a null message
 * sender.
 */
package ir.talriza.ad.work;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.HttpClient;
import ir.talriza.core.HttpResponse;
import ir.talriza.core.IBuilder;
import ir.talriza.core.MessageSender;
import ir.talriza.core.work.JobResult;
import ir.talriza.core.work.NetworkingJob;

import java.util.Map;

public class SendActionJob extends NetworkingJob {

    public SendActionJob(HttpClient httpClient,
                         String url,
                         Map<String, Object> params,
                         Map<String, Object> headers,
                         String body,
                         MessageSender messageSender,
                         String jobListenerId) {

        super(httpClient, url, params, headers, body, messageSender, jobListenerId);
    }

    @Override
    public JobResult doJob() {

        // Assigned on every path, either in the try block or in the catch.
        JobResult result;

        try {
            // An attempt to get a response from the server
            HttpResponse response = httpClient.postWithBody(
                    url,
                    headers,
                    body);

            // Success is judged by HttpResponse.isSuccess alone; a null response would throw
            // NullPointerException, which the catch turns into FAILURE.
            if (response.isSuccess()) {
                result = JobResult.SUCCESS;
            } else {
                result = JobResult.FAILURE;
                AnLogger.debug("ADAD_SDK", "Send action job request was unsuccessful");
            }

        } catch (Exception e) {
            // Any exception, network or otherwise, becomes FAILURE and is logged with its message;
            // nothing is rethrown to the caller.
            result = JobResult.FAILURE;
            AnLogger.debug("ADAD_SDK", "Send action job request failed, "
                    + (e.getMessage() != null ? e.getMessage() : ""));
        }

        return result;
    }

    /**
     * The client, URL and listener id are required and final; params, headers and body stay null
     * unless their setters are called.
     */
    public static class Builder implements IBuilder<SendActionJob> {

        private final HttpClient httpClient;
        private final String url;
        private final String jobListenerId;
        private Map<String, Object> params;
        private Map<String, Object> headers;
        private String body;

        public Builder(HttpClient httpClient,
                       String url,
                       String jobListenerId) {

            this.httpClient = httpClient;
            this.url = url;
            this.jobListenerId = jobListenerId;
        }

        public SendActionJob.Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public SendActionJob.Builder setHeaders(Map<String, Object> headers) {
            this.headers = headers;
            return this;
        }

        public SendActionJob.Builder setBody(String body) {
            this.body = body;
            return this;
        }

        @Override
        public SendActionJob build() {
            // The job never messages a requester, so it gets a null message sender; doJob must
            // keep not using one.
            return new SendActionJob(
                    httpClient,
                    url,
                    params,
                    headers,
                    body,
                    null,
                    jobListenerId);
        }
    }
}
