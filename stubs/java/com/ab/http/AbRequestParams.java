// Stand-in for the AndBase library's request params (AbRequestParams): string and file values.
package com.ab.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class AbRequestParams {
    private final Map<String, String> texts = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public void a(String key, String value) {
        if (value != null) texts.put(key, value);
    }

    public void a(String key, File file) {
        if (file != null) files.put(key, file);
    }

    public Map<String, String> getUrlParams() {
        return texts;
    }

    public Map<String, File> getFileParams() {
        return files;
    }
}
