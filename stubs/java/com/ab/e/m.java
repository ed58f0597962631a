// Stand-in for the AndBase library's request params (AbRequestParams): string and file values.
package com.ab.e;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class m {
    final Map<String, String> texts = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public void a(String key, String value) {
        if (value != null) texts.put(key, value);
    }

    public void a(String key, File file) {
        if (file != null) files.put(key, file);
    }
}
