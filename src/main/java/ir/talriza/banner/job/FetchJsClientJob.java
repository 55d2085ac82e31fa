package ir.talriza.banner.job;

import android.content.Context;
import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.AdadException;
import ir.talriza.core.DataAccessImpl;
import ir.talriza.core.HttpClient;
import ir.talriza.core.HttpResponse;
import ir.talriza.core.MessageSender;
import ir.talriza.core.work.JobResult;
import ir.talriza.core.work.NetworkingJob;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a {@link NetworkingJob} that download jsClient from the server and cache it in the
 * cache.
 *
 */
public final class FetchJsClientJob extends NetworkingJob {

    private final Context context;
    private final boolean forceUpdate;

    /**
     * Constructor for {@link FetchJsClientJob}
     *
     * @param httpClient    is the {@link HttpClient} implementation to make network request
     * @param url           is the request url
     * @param messageSender is an implementation of {@link MessageSender} can used to send
     *                      message in done or aborted methods.
     * @param jobListenerId is the {@link ir.talriza.core.work.JobListener}
     *                      class name to retrieve corresponding {@link
     *                      ir.talriza.core.work.JobListener} singleton object from
     *                      {@link ir.talriza.core.work.JobListener} instances map
     * @param context       is the application context
     * @param forceUpdate   is a boolean value indicates the updating needed, jsClient will update
     *                      if cached update interval is expired or this value is true.
     */
    protected FetchJsClientJob(HttpClient httpClient, String url, MessageSender messageSender,
                               String jobListenerId, Context context, boolean forceUpdate) {
        // This job never sends headers, params or a body, so all three are passed as null.
        super(httpClient, url, null, null, null, messageSender, jobListenerId);
        this.context = context;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final JobResult doJob() {
        AnLogger.debug("ADAD_SDK", "Fetch jsClient job doJob started");
        Bundle data = new Bundle();
        // The message id must be set before any branch runs, because every path ends in the single
        // sendMessage call below.
        messageSender.setMessageId(jobListenerId);
        JobResult jobResult;
        // The cache check reads the stored interval and the last update time, both defaulting to
        // -1. With nothing stored the test is now + 1 > -1, which is always true, so the first run
        // fetches. Otherwise it refetches when now minus the interval is later than the last
        // update. For example, an interval of 86400000 and an update made 90000000 ms ago give a
        // refetch.
        if (forceUpdate || System.currentTimeMillis() - DataAccessImpl.getInstance()
                .getLong(context, "d_a_j_c_u_i", -1L) >
                DataAccessImpl.getInstance().getLong(context, "d_a_j_c_l_u_t", -1L)) {
            HttpResponse httpResponse = httpClient.get(url, headers, params);
            if (httpResponse.isSuccess()) {
                String responseBody = httpResponse.getBody();
                if (responseBody != null && !responseBody.isEmpty()) {
                    try {
                        JSONObject jsClientJson = new JSONObject(responseBody);
                        // A missing UpdateInterval falls back to 86400000 ms, which is one day.
                        // getString below throws when JsClient is absent, which sends the flow to
                        // the parse-failure branch.
                        long updateInterval = jsClientJson.optLong("UpdateInterval", 86400000L);
                        String jsClient = jsClientJson.getString("JsClient");
                        if (jsClient != null && !jsClient.isEmpty()) {
                            // The script is stored before the interval and timestamp. An empty
                            // script writes none of the three keys, so the next run fetches again.
                            DataAccessImpl.getInstance().setString(context, "d_a_j_c", jsClient);
                            DataAccessImpl.getInstance().setLong(context, "d_a_j_c_u_i",
                                    updateInterval);
                            DataAccessImpl.getInstance().setLong(context, "d_a_j_c_l_u_t", System
                                    .currentTimeMillis());
                        } else {
                            AnLogger.debug("ADAD_SDK", "JsClient is not valid, can't cache it");
                        }
                        // Success is reported even when the script was empty and nothing was
                        // cached.
                        data.putString("m", "m_f_j_c");
                        jobResult = JobResult.SUCCESS;
                    } catch (JSONException e) {
                        AnLogger.debug("ADAD_SDK", "Fetch js client json parsing failed," + (e
                                .getMessage() != null ? e.getMessage() : ""));
                        jobResult = JobResult.FAILURE;
                        data.putString("m", "m_e");
                        data.putSerializable("data", new AdadException("FetchJsClient Can't parse " +
                                "json", e));
                    }

                } else {
                    AnLogger.debug("ADAD_SDK", "FetchJsClient job response body is null or " +
                            "empty");
                    jobResult = JobResult.FAILURE;
                    data.putString("m", "m_e");
                    data.putSerializable("data", new AdadException("FetchJsClient response body" +
                            " " + "is null or empty"));

                }
            } else {
                AnLogger.debug("ADAD_SDK", "FetchJsClient request failed - HTTP status code" +
                        httpResponse.getStatusCode());
                jobResult = JobResult.FAILURE;
                data.putString("m", "m_e");
                data.putSerializable("data", new AdadException("FetchJsClient request failed - " +
                        "HTTP status code" + httpResponse
                        .getStatusCode()));
            }

        } else {
            AnLogger.debug("ADAD_SDK", "The JsClient has already updated");
            jobResult = JobResult.SUCCESS;
            data.putString("m", "m_f_j_c");
        }
        // Exactly one message is sent per run, after jobResult has been assigned on every path.
        messageSender.setData(data);
        messageSender.sendMessage();
        return jobResult;
    }
}
