package ir.talriza.banner.job;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Map;

import ir.talriza.core.DavidWebb;
import ir.talriza.core.DavidWebbHttpClientImpl;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.scheduler.RunnableJob;

/**
 * "FETCH_JS_CLIENT": runs FetchJsClientJob for the URL under "ru", reporting to "j_l_i".
 */
public class FetchJsClientRunnableJob extends RunnableJob {
    public static final String FORCE_UPDATE = "f_u";

    public FetchJsClientRunnableJob(Context context, Map<String, Object> data) {
        super(context, data);
    }

    @Override
    public void run() {
        new FetchJsClientJobBuilder(getContext(), new DavidWebbHttpClientImpl(DavidWebb.getInstance().getWebb()),
                (String) getData().get("ru"), (String) getData().get("j_l_i"))
                .setMessageSender(new LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager.getInstance(getContext())))
                .setForceUpdate(Boolean.TRUE.equals(getData().get(FORCE_UPDATE)))
                .createJob()
                .doJob();
    }
}
