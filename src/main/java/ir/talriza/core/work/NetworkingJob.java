/*
 * Base for jobs that make an HTTP request. It holds the client, URL, query params, headers and
 * body, plus the sender and listener id used to report back, all fixed at construction. Subclasses
 * supply doJob, while error is handled here by turning the failure into a message bundle addressed
 * to the listener id.
 */
package ir.talriza.core.work;

import android.os.Bundle;

import com.norroza.anlogger.AnLogger;

import ir.talriza.core.AdadException;
import ir.talriza.core.HttpClient;
import ir.talriza.core.MessageSender;

import java.util.Map;

public abstract class NetworkingJob implements Job {

    protected final HttpClient httpClient;
    protected final String url;
    protected final Map<String, Object> params;
    protected final Map<String, Object> headers;
    protected final String body;
    protected final MessageSender messageSender;
    protected final String jobListenerId;

    public NetworkingJob(HttpClient httpClient,
                         String url,
                         Map<String, Object> params,
                         Map<String, Object> headers,
                         String body,
                         MessageSender messageSender,
                         String jobListenerId) {
        this.httpClient = httpClient;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.body = body;
        this.messageSender = messageSender;
        this.jobListenerId = jobListenerId;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public String getJobListenerId() {
        return jobListenerId;
    }

    /**
     * Reports the failure back through the message sender, addressed to jobListenerId, with the
     * "m_e" message key so the receiver handles it as an error; the error also travels as an
     * AdadException under "data", as a fetch error does.
     */
    @Override
    public void error(int errorCode, String errorMessage) {
        // A null message is logged as empty text, but the bundle below still stores it as null.
        AnLogger.debug("ADAD_SDK",
                "Networking job on error called, code: " + errorCode
                        + ", message: " + (errorMessage != null ? errorMessage : ""));

        // "m" tells the receiver what kind of message this is, and "m_e_c" and "m_e_m" carry the
        // code and the text. The fullscreen banner's handler for "m_e" reads only the "data"
        // entry.
        Bundle errorData = new Bundle();
        errorData.putString("m", "m_e");
        errorData.putInt("m_e_c", errorCode);
        errorData.putString("m_e_m", errorMessage);
        errorData.putSerializable("data", new AdadException(errorMessage));

        // The sender keeps the id and data as its own state rather than taking them as arguments,
        // so both must be set before sendMessage is called.
        messageSender.setMessageId(jobListenerId);
        messageSender.setData(errorData);
        messageSender.sendMessage();
    }

}
