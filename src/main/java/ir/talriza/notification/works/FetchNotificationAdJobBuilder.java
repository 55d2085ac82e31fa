/*
 * Collects the inputs for a FetchNotificationAdJob. The client, URL and message id are fixed at
 * construction, and the rest are set through chained setters. create and build each make a new job
 * from the current values on every call.
 */
package ir.talriza.notification.works;

import ir.talriza.ad.work.FetchAdJob;
import ir.talriza.core.HttpClient;
import ir.talriza.core.IBuilder;
import ir.talriza.core.MessageSender;

import java.util.Map;

public final class FetchNotificationAdJobBuilder
  implements IBuilder
{
  private final HttpClient client;
  private final String messageId;
  private String body;
  /**
   * No setter assigns this, so create always passes null headers.
   */
  private Map<String, Object> headers;
  private Map<String, Object> params;
  /**
   * Passed on to the job; FetchAdWork sets a local broadcast sender here.
   */
  private MessageSender sender;
  private final String url;
  
  public FetchNotificationAdJobBuilder(HttpClient client, String url, String messageId)
  {
    this.client = client;
    this.url = url;
    this.messageId = messageId;
  }
  
  public final FetchAdJob create()
  {
    return new FetchNotificationAdJob(this.client, this.url, this.headers, this.params, this.body, this.sender, this.messageId);
  }
  
  public final FetchNotificationAdJobBuilder setBody(String body)
  {
    this.body = body;
    return this;
  }
  
  public final FetchNotificationAdJobBuilder setParams(Map<String, Object> params)
  {
    this.params = params;
    return this;
  }
  
  public final FetchNotificationAdJobBuilder setSender(MessageSender sender)
  {
    this.sender = sender;
    return this;
  }
  
  /**
   * Returns the same kind of job as create, typed as Object for IBuilder.
   */
  @Override
  public final Object build()
  {
    return create();
  }
}
