package ir.talriza.notification.works;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.norroza.anlogger.AnLogger;

import java.util.HashMap;
import java.util.Map;

import ir.talriza.core.DavidWebb;
import ir.talriza.core.DavidWebbHttpClientImpl;

/**
 * "SEND_ACTION": posts the request JSON ("p_r_b") to a tracking URL ("ru").
 */
public class SendActionWork extends AdadWork {

    public SendActionWork(@NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        AnLogger.debug("ADAD_SDK", "Send action work started");
        Data inputData = getInputData();
        Map<String, Object> headers = new HashMap<String, Object>();
        headers.put("Content-Type", "application/json");
        headers.put("Connection", "close");
        SendActionJob job = new SendActionJobBuilder(new DavidWebbHttpClientImpl(DavidWebb.getInstance().getWebb()),
                inputData.getString("ru")).setBody(inputData.getString("p_r_b")).setParams(headers).create();
        return toWorkResult(job.doJob());
    }
}
