/*
 * Adapts a Webb client to the HttpClient interface. Each method builds a request, copies any
 * headers onto it, sends it and reads the reply as a string, then wraps the status code and body
 * in an HttpResponse. The two POST methods use the error body when there is no normal body, and an
 * empty string when neither exists.
 */
package ir.talriza.core;

import com.goebl.david.Request;
import com.goebl.david.Response;
import com.goebl.david.Webb;

import java.util.HashMap;
import java.util.Map;

public class DavidWebbHttpClientImpl implements HttpClient {

    private final Webb webb;

    public DavidWebbHttpClientImpl(Webb webb) {
        this.webb = webb;
    }

    @Override
    public HttpResponse get(String url, Map<String, Object> headers, Map<String, Object> query) {
        // A null query map is swapped for an empty one so that params always receives a map.
        Request request = webb.get(url)
                .params(query != null ? query : new HashMap<String, Object>());
        if (headers != null) {
            // Headers are optional; each entry becomes one request header, with its value passed
            // as the map holds it.
            for (String key : headers.keySet()) {
                request.header(key, headers.get(key));
            }
        }
        // get copies getBody as it is, without the error-body fallback used by the POST methods.
        Response<String> r = request.asString();
        HttpResponse httpResponse = new HttpResponse.Builder(r.getStatusCode())
                .setBody(r.getBody())
                .build();
        return httpResponse;
    }

    @Override
    public HttpResponse postWithBody(String url, Map<String, Object> headers, String content) {
        // content goes out as the raw request body, not as encoded parameters.
        final Request request = webb.post(url)
                .body(content);
        if (headers != null) {
            for (String key : headers.keySet()) {
                request.header(key, headers.get(key));
            }
        }

        final Response<String> r = request.asString();

        final String body;
        // Example: a reply whose normal body is null but whose error body holds the text "not
        // found" yields "not found"; a reply with neither yields "".
        if (r.getBody() != null)
            body = r.getBody();
        else if (r.getErrorBody() != null)
            body = (String) r.getErrorBody();
        else
            body = "";

        HttpResponse httpResponse = new HttpResponse.Builder(r.getStatusCode())
                .setBody(body)
                .build();
        return httpResponse;
    }

    @Override
    public HttpResponse postWithParam(String url, Map<String, Object> headers, Map<String, Object> query) {
        // The query entries are sent as request parameters on the POST, passed to params as given.
        final Request request = webb.post(url)
                .params(query);
        if (headers != null) {
            for (String key : headers.keySet()) {
                request.header(key, headers.get(key));
            }
        }

        final Response<String> r = request.asString();

        final String body;
        // Same body choice as postWithBody: normal body first, then the error body cast to String,
        // then "".
        if (r.getBody() != null)
            body = r.getBody();
        else if (r.getErrorBody() != null)
            body = (String) r.getErrorBody();
        else
            body = "";

        HttpResponse httpResponse = new HttpResponse.Builder(r.getStatusCode())
                .setBody(body)
                .build();

        return httpResponse;
    }
}
