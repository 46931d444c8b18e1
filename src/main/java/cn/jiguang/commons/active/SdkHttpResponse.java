/*
 * Holds an HTTP status code and the response text, error bodies included, as built by
 * SdkHttpExecutor.
 */
package cn.jiguang.commons.active;

final class SdkHttpResponse {
    private final int statusCode;
    private final String body;

    SdkHttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    int getStatusCode() {
        return statusCode;
    }

    String getBody() {
        return body;
    }
}
