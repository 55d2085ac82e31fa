/*
 * Notification fetch job that adds only the step turning an HTTP response into a response entity;
 * everything else is inherited from FetchAdJob.
 */
package ir.talriza.notification.works;

import com.norroza.anlogger.AnLogger;

import ir.talriza.ad.work.FetchAdJob;
import ir.talriza.core.HttpClient;
import ir.talriza.core.HttpResponse;
import ir.talriza.core.MessageSender;
import ir.talriza.core.entity.response.ErrorResponseEntity;
import ir.talriza.core.entity.response.NoContentResponse;
import ir.talriza.core.entity.response.ResponseEntity;
import ir.talriza.notification.entity.NotificationAdEntity;

import java.util.Map;

public final class FetchNotificationAdJob
  extends FetchAdJob
{
  public FetchNotificationAdJob(HttpClient client, String url, Map<String, Object> headers, Map<String, Object> params, String body, MessageSender sender, String messageId)
  {
    super(client, url, headers, params, body, sender, messageId);
  }
  
  @Override
  public final ResponseEntity responseFactory(HttpResponse response)
  {
    AnLogger.debug("ADAD_SDK", "Fetch notification ad job factory started");
    // Example: a successful 200 has its body parsed as a NotificationAdEntity. A successful
    // response with another code, say 204, becomes NoContentResponse(204). An unsuccessful one has
    // its body parsed as an error entity.
    if (response.isSuccess())
    {
      if (response.getStatusCode() == 200) {
        return NotificationAdEntity.parseJson(response.getBody());
      }
      return new NoContentResponse(response.getStatusCode());
    }
    return ErrorResponseEntity.fromJson(response.getBody());
  }
}
