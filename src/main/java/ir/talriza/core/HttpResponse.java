package ir.talriza.core;

/**
 * The status code and text body of an HTTP answer.
 */
public class HttpResponse {
    private final int statusCode;
    private final String body;

    private HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    /**
     * Any 2xx status, 204 No Content included.
     */
    public boolean isSuccess() {
        return statusCode >= 200 && statusCode < 300;
    }

    public static class Builder implements IBuilder<HttpResponse> {
        private final int statusCode;
        private String body;

        public Builder(int statusCode) {
            this.statusCode = statusCode;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        @Override
        public HttpResponse build() {
            return new HttpResponse(statusCode, body);
        }
    }
}
