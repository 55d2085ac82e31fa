/*
 * Declares three HTTP calls that each return an HttpResponse: GET with query parameters, POST with
 * a string body, and POST with parameters.
 */
package ir.talriza.core;

import java.util.Map;

public interface HttpClient {

    HttpResponse get(String url, Map<String, Object> headers, Map<String, Object> query);

    HttpResponse postWithBody(String url, Map<String, Object> headers, String content);

    HttpResponse postWithParam(String url,  Map<String, Object> headers, Map<String, Object> body);
}
