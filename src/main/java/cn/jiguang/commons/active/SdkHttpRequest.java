/*
 * Collects the URL, headers and body of one POST; SdkHttpExecutor reads these fields directly.
 */
package cn.jiguang.commons.active;

import java.util.LinkedHashMap;
import java.util.Map;

/** A POST of a text body to url. */
final class SdkHttpRequest {
    final String url;
    /**
     * Keeps insertion order, and setting the same name again replaces its value.
     */
    final Map<String, String> headers = new LinkedHashMap<>();
    String body;

    SdkHttpRequest(String url) {
        this.url = url;
    }

    void setHeader(String name, String value) {
        headers.put(name, value);
    }

    void setBody(String body) {
        this.body = body;
    }
}
