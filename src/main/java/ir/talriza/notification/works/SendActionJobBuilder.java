/*
 * Collects the client, URL, body and params for a SendActionJob and makes a new job from the
 * current values on each create or build call.
 */
package ir.talriza.notification.works;

import ir.talriza.core.HttpClient;
import ir.talriza.core.IBuilder;

import java.util.Map;

public final class SendActionJobBuilder
  implements IBuilder
{
  private final HttpClient client;
  /**
   * Always null, so jobs built here carry no message id.
   */
  private final String messageId;
  private String body;
  /**
   * No setter assigns this, so every job gets null headers.
   */
  private Map<String, Object> headers;
  private Map<String, Object> params;
  private final String url;
  
  public SendActionJobBuilder(HttpClient client, String url)
  {
    this.client = client;
    this.url = url;
    this.messageId = null;
  }
  
  public final SendActionJob create()
  {
    return new SendActionJob(this.client, this.url, this.headers, this.params, this.body, this.messageId);
  }
  
  public final SendActionJobBuilder setBody(String body)
  {
    this.body = body;
    return this;
  }
  
  public final SendActionJobBuilder setParams(Map<String, Object> params)
  {
    this.params = params;
    return this;
  }
  
  @Override
  public final Object build()
  {
    return create();
  }
}
