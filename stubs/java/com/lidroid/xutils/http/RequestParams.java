// Stand-in for the xUtils 2 library: RequestParams, the body parameters of a request.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds body parameters only, unlike xUtils, whose RequestParams also takes headers and
 * query-string parameters.
 */
public class RequestParams {
    private final Map<String, Object> body = new LinkedHashMap<String, Object>();

    public void addBodyParameter(String name, String value) {
        body.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        body.put(name, file);
    }

    public Map<String, Object> getBodyParams() {
        return body;
    }
}
