package ir.talriza.banner.job;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

import ir.talriza.core.DavidWebb;
import ir.talriza.core.DavidWebbHttpClientImpl;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.scheduler.RunnableJob;

/**
 * "FETCH_BANNER_AD": posts the request to the impression URL and broadcasts the answer to the
 * banner's container id.
 */
public class FetchBannerAdJob extends RunnableJob {

    public FetchBannerAdJob(Context context, Map<String, Object> data) {
        super(context, data);
    }

    @Override
    public void run() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Connection", "close");
        new BannerFetchJobBuilder(new DavidWebbHttpClientImpl(DavidWebb.getInstance().getWebb()),
                (String) getData().get("ru"), (String) getData().get("j_l_i"))
                .setRequestBody((String) getData().get("p_r_b"))
                .setParams(headers)
                .setMessageSender(new LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager.getInstance(getContext())))
                .createJob()
                .doJob();
    }
}
