package ir.talriza.video.job;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

import ir.talriza.ad.work.FetchAdJob;
import ir.talriza.core.DavidWebb;
import ir.talriza.core.DavidWebbHttpClientImpl;
import ir.talriza.core.HttpResponse;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.NoContentResponse;
import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.core.scheduler.RunnableJob;
import ir.talriza.video.response.VideoAdResponse;

/**
 * "FETCH_VIDEO_AD": posts the request to the impression URL and broadcasts the answer to the
 * video ad's container id.
 */
public class FetchVideoJob extends RunnableJob {

    public FetchVideoJob(Context context, Map<String, Object> data) {
        super(context, data);
    }

    @Override
    public void run() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Connection", "close");
        new FetchAdJob(new DavidWebbHttpClientImpl(DavidWebb.getInstance().getWebb()), (String) getData().get("ru"),
                null, headers, (String) getData().get("p_r_b"),
                new LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager.getInstance(getContext())),
                (String) getData().get("j_l_i")) {
            @Override
            public ResponseEntity responseFactory(HttpResponse response) throws Exception {
                return response.isSuccess() ? response.getStatusCode() == 200 ? VideoAdResponse.fromJson(response.getBody())
                        : new NoContentResponse(response.getStatusCode()) : ErrorResponseEntity.fromJson(response.getBody());
            }
        }.doJob();
    }
}
