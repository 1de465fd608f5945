/*
 * Holds the URL, HTTP method, optional body and string parameters of one log request. The shorter
 * constructors chain down, defaulting to GET, no body and an empty parameter map.
 */
package com.evtetec.id.android.log;

import java.util.Collections;
import java.util.Map;

class LogRequest {
    public LogRequest(String url, String method, String body, Map<String, String> params) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.params = params;
    }

    public LogRequest(String url, String method, String body) {
        this(url, method, body, Collections.<String, String>emptyMap());
    }

    public LogRequest(String url, String method) {
        this(url, method, null);
    }

    public LogRequest(String url) {
        this(url, "GET");
    }

    /**
     * Only a non-empty POST body counts, so a GET with a body reports false.
     */
    public boolean hasBody() {
        return "POST".equalsIgnoreCase(method) && body != null && body.length() > 0;
    }

    public String url;
    public String method;
    public String body;
    public Map<String, String> params;
}
