/*
 * Turns the HTTP reply to a banner ad request into a response entity; the constructor hands every
 * argument to FetchAdJob unchanged, and responseFactory picks the entity type from the reply.
 */
package ir.talriza.banner.job;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.work.FetchAdJob;
import ir.talriza.banner.entity.response.BannerResponseEntity;
import ir.talriza.core.HttpClient;
import ir.talriza.core.HttpResponse;
import ir.talriza.core.MessageSender;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.NoContentResponse;
import ir.talriza.core.entity.response.ResponseEntity;

import java.util.Map;

/**
 * This class is an implementation of {@link FetchAdJob} as a
 * {@link ir.talriza.core.work.NetworkingJob} to fetch banner
 * ad from the request server using {@link HttpClient}
 *
 */
public final class BannerFetchJob extends FetchAdJob {

    public BannerFetchJob(HttpClient httpClient, String url, Map<String, Object> headers, Map
            <String, Object> params, String requestBody, MessageSender messageSender, String
            jobListenerId) {
        super(httpClient, url, headers, params, requestBody, messageSender, jobListenerId);
    }

    @Override
    public final ResponseEntity responseFactory(HttpResponse httpResponse) throws Exception {
        AnLogger.debug("ADAD_SDK", "Fetch banner ad job factory started");
        // A successful reply with status 200 is parsed as a banner response, any other successful
        // status such as 204 becomes a NoContentResponse carrying that code, and an unsuccessful
        // reply's body is parsed as an error entity; a JSONException from banner parsing
        // propagates to the caller.
        return httpResponse.isSuccess() ? httpResponse.getStatusCode() == 200 ? BannerResponseEntity
                .fromJson(httpResponse.getBody()) : new NoContentResponse(httpResponse
                .getStatusCode()) : ErrorResponseEntity.fromJson(httpResponse.getBody());
    }
}
