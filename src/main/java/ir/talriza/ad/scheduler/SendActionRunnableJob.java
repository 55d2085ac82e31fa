/*
 * Runs a scheduled action report. It reads the target URL and request body from the job data, then
 * posts that body as JSON through a SendActionJob backed by the DavidWebb client instance.
 */
package ir.talriza.ad.scheduler;

import android.content.Context;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.work.SendActionJob;
import ir.talriza.core.DavidWebb;
import ir.talriza.core.DavidWebbHttpClientImpl;
import ir.talriza.core.scheduler.RunnableJob;

import java.util.HashMap;
import java.util.Map;

public class SendActionRunnableJob extends RunnableJob {

    protected SendActionRunnableJob(Context context, Map<String, Object> data) {

        super(context, data);
    }

    @Override
    public void run() {
        AnLogger.debug("ADAD_SDK", "Send action work started");

        final String url = (String) getData().get("ru");
        final String body = (String) getData().get("p_r_b");

        // Every request gets these two headers: the body is declared as JSON, and Connection close
        // asks the server to end the connection after replying.
        final Map<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Connection", "close");

        // The listener id is null because no requester waits on this job, and the result of doJob
        // is not used.
        final SendActionJob sendActionWork = new SendActionJob.Builder(
                new DavidWebbHttpClientImpl(DavidWebb.getInstance().getWebb()),
                url,
                null)
                .setBody(body)
                .setHeaders(headers)
                .build();

        sendActionWork.doJob();
    }
}
