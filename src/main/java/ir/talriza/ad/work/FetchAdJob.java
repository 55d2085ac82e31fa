/*
 * Posts an ad request and sends the waiting requester either the parsed response or the failure.
 * Subclasses turn a raw HttpResponse into a ResponseEntity through responseFactory, while doJob
 * owns the request, the checks and the messaging. Each outcome goes into one Bundle: type m_f_a
 * with the entity under data, or type m_e with the exception under data. The bundle is then sent
 * through the message sender, tagged with the listener id.
 */
package ir.talriza.ad.work;

import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.AdadException;
import ir.talriza.core.HttpClient;
import ir.talriza.core.HttpResponse;
import ir.talriza.core.MessageSender;
import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.core.work.JobResult;
import ir.talriza.core.work.NetworkingJob;

import java.util.Map;

public abstract class FetchAdJob extends NetworkingJob {

    public FetchAdJob(HttpClient httpClient,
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
        AnLogger.debug("ADAD_SDK", "FetchAdJob started");

        // Stays FAILURE unless every check passes, so an early throw needs no extra assignment.
        JobResult result = JobResult.FAILURE;

        // Creating bundle to send to the requester
        final Bundle bundle = new Bundle();

        // With no listener id, no request is made and no message is sent; the method returns
        // FAILURE.
        if (jobListenerId != null) {

            messageSender.setMessageId(jobListenerId);

            HttpResponse response = null;
            try {
                // An attempt to get a response from the server
                response = httpClient.postWithBody(
                        url,
                        headers,
                        body);

                // Adding message type to bundle
                bundle.putString("m", "m_f_a");

                // A null response is turned into an exception so it goes through the same m_e
                // reply as any other failure.
                if (response == null) {
                    AnLogger.debug("ADAD_SDK", "HttpResponse is null in fetch ad job");
                    throw new AdadException("HttpResponse is null");
                }

                // Only a 200 with an empty body is rejected here; other status codes go on to
                // responseFactory, which decides how to treat them.
                if (response.getStatusCode() == 200 && (response.getBody() == null || response.getBody().isEmpty())) {
                    AnLogger.debug("ADAD_SDK", "HttpResponse-200 body is null or empty in fetch ad job");
                    throw new AdadException("HttpResponse-200, body is null or empty");
                }

                // Get ResponseEntity from response
                final ResponseEntity responseEntity = responseFactory(response);

                // A null entity becomes an error, so the requester never receives m_f_a with no
                // data.
                if (responseEntity == null) {
                    throw new AdadException("The responseEntity is null, please check responseFactory, it's a bug, fix it.");
                }

                // Adding the ResponseEntity to the bundle
                bundle.putParcelable("data", responseEntity);

                result = JobResult.SUCCESS;

            } catch (Exception e) {

                // Response body, if any, for the log message
                String body = "";
                // The body is added to the log only when a response arrived, for example when
                // responseFactory throws on a 500 reply.
                if (response != null && response.getBody() != null)
                    body = response.getBody();

                AnLogger.debug("ADAD_SDK", "FetchAd request failed, "
                        + (e.getMessage() != null ? e.getMessage() : "") + ", " + body);

                // The type key may already hold m_f_a from the try block, so it is overwritten
                // here with m_e.
                result = JobResult.FAILURE;

                // Adding message type to bundle
                bundle.putString("m", "m_e");

                // Adding the exception to the bundle
                bundle.putSerializable("data", e);

            }
            // Setting data
            messageSender.setData(bundle);

            // Sending data to the receiver
            messageSender.sendMessage();
        }

        return result;
    }

    /**
     * May throw; whatever it throws is caught in doJob and sent to the requester as an m_e
     * message.
     */
    public abstract ResponseEntity responseFactory(HttpResponse response) throws Exception;

}
