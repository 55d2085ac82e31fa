/*
 * Holds the request inputs shared by networking jobs and reports their errors. error always logs
 * the code and message, and forwards them in a bundle only when a sender is present. This
 * constructor always stores a null sender.
 */
package ir.talriza.notification.works;

import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.HttpClient;
import ir.talriza.core.MessageSender;
import ir.talriza.core.work.Job;

import java.util.Map;

public abstract class BaseNetworkJob
  implements Job
{
  protected final HttpClient client;
  protected final String messageId;
  protected final String url;
  protected final Map<String, Object> headers;
  /**
   * SendActionJob sends these params, not the headers, with its POST.
   */
  protected final Map<String, Object> params;
  protected final String body;
  protected final MessageSender sender;
  
  public BaseNetworkJob(HttpClient client, String url, Map<String, Object> headers, Map<String, Object> params, String body, String messageId)
  {
    this.client = client;
    this.url = url;
    this.headers = headers;
    this.params = params;
    this.body = body;
    this.sender = null;
    this.messageId = messageId;
  }
  
  @Override
  public void error(int code, String message)
  {
    // A null message is logged as an empty string, while the bundle below still stores it as
    // given.
    AnLogger.debug("ADAD_SDK", "Networking job on error called, code: " + code + ", message: " + (message != null ? message : ""));
    Bundle bundle = new Bundle();
    bundle.putString("m", "m_e");
    bundle.putInt("m_e_c", code);
    bundle.putString("m_e_m", message);
    // A job built without a sender, as a send action is, has no one to tell: the log line is all.
    if (this.sender == null)
      return;
    this.sender.setMessageId(this.messageId);
    this.sender.setData(bundle);
    this.sender.sendMessage();
  }
}
