/*
 * Worker that reads a request URL, body, message id and ad container type code from its input
 * data. It builds the matching fetch job, runs it synchronously and turns its JobResult into the
 * worker's Result. Only the notification container type gets a job; every other path returns
 * failure.
 */
package ir.talriza.notification.works;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.AdContainerType;
import ir.talriza.core.DavidWebb;
import ir.talriza.core.DavidWebbHttpClientImpl;
import ir.talriza.core.LocalBroadcastManagerMessageSenderImpl;
import ir.talriza.core.work.Job;

import java.util.HashMap;
import java.util.Map;

public class FetchAdWork
  extends AdadWork
{
  public FetchAdWork(@NonNull Context context, @NonNull WorkerParameters parameters)
  {
    super(context, parameters);
  }
  
  @NonNull
  public Result doWork()
  {
    AnLogger.debug("ADAD_SDK", "Fetch ad work started");
    Data inputData = getInputData();
    String url = inputData.getString("ru");
    String body = inputData.getString("p_r_b");
    String messageId = inputData.getString("j_l_i");
    // A missing code reads as -1; the null check below covers fromCode returning null.
    AdContainerType adContainerType = AdContainerType.fromCode(inputData.getInt("ad_container_type_code", -1));
    // Failure stays the result for a null container type or a type that gets no job.
    Result result = Result.failure();
    Map<String, Object> headers = new HashMap<String, Object>();
    headers.put("Content-Type", "application/json");
    headers.put("Connection", "close");
    if (adContainerType != null)
    {
      Job job = null;
      if (adContainerType.equals(AdContainerType.NOTIFICATION)) {
        // The header map goes into the builder through setParams. Results go out through a local
        // broadcast sender on the application context.
        job = new FetchNotificationAdJobBuilder(new DavidWebbHttpClientImpl(DavidWebb.getInstance().getWebb()), url, messageId).setBody(body).setParams(headers).setSender(new LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager.getInstance(getApplicationContext()))).create();
      }
      if (job != null) {
        result = toWorkResult(job.doJob());
      } else {
        AnLogger.debug("ADAD_SDK", "No appropriate job exist for fetch ad, it's a bug, fix it");
      }
    }
    return result;
  }
}
