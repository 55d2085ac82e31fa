/*
 * Job that posts a body with params to a URL and reports only whether the client marked the
 * response as a success.
 */
package ir.talriza.notification.works;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.HttpClient;
import ir.talriza.core.work.JobResult;

import java.util.Map;

public final class SendActionJob
  extends BaseNetworkJob
{
  public SendActionJob(HttpClient client, String url, Map<String, Object> headers, Map<String, Object> params, String body, String messageId)
  {
    super(client, url, headers, params, body, messageId);
  }
  
  @Override
  public final JobResult doJob()
  {
    // Returns only SUCCESS or FAILURE, never RETRY. A thrown exception is logged with an empty
    // string in place of a null message and counted as failure.
    try
    {
      boolean success = this.client.postWithBody(this.url, this.params, this.body).isSuccess();
      if (success) {
        return JobResult.SUCCESS;
      }
      AnLogger.debug("ADAD_SDK", "Send action job request was unsuccessful");
      return JobResult.FAILURE;
    }
    catch (Exception exception)
    {
      AnLogger.debug("ADAD_SDK", "Send action job request failed, " + (exception.getMessage() != null ? exception.getMessage() : ""));
      return JobResult.FAILURE;
    }
  }
}
