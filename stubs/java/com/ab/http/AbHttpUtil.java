// Stand-in for the AndBase library's HTTP client (AbHttpUtil): form or multipart POST off the main thread.
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AbHttpUtil {
    private static final AtomicInteger count = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String userAgent;
    private int timeout;

    public static AbHttpUtil getInstance(Context context) {
        return new AbHttpUtil();
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setTimeout(int timeoutMs) {
        timeout = timeoutMs;
    }

    public void post(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        listener.onStart();
        new Thread(() -> send(url, params, listener), "stub-http-" + count.incrementAndGet()).start();
    }

    private void send(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        int status = 0;
        String body = null;
        Throwable error = null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (userAgent != null) c.setRequestProperty("User-Agent", userAgent);
            if (params == null) params = new AbRequestParams();
            if (params.getFileParams().isEmpty()) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> p : params.getUrlParams().entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(p.getKey(), UTF_8)).append('=').append(URLEncoder.encode(p.getValue(), UTF_8));
                }
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.toString().getBytes(UTF_8));
                }
            } else {
                String bound = "stub" + System.nanoTime();
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + bound);
                try (OutputStream out = c.getOutputStream()) {
                    for (Map.Entry<String, String> p : params.getUrlParams().entrySet()) {
                        out.write(("--" + bound + "\r\nContent-Disposition: form-data; name=\"" + p.getKey()
                                + "\"\r\n\r\n" + p.getValue() + "\r\n").getBytes(UTF_8));
                    }
                    for (Map.Entry<String, File> p : params.getFileParams().entrySet()) {
                        out.write(("--" + bound + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"; filename=\""
                                + p.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF_8));
                        Files.copy(p.getValue().toPath(), out);
                        out.write("\r\n".getBytes(UTF_8));
                    }
                    out.write(("--" + bound + "--\r\n").getBytes(UTF_8));
                }
            }
            status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            body = in == null ? "" : new String(in.readAllBytes(), UTF_8);
            if (in != null) in.close();
        } catch (Exception e) {
            error = e;
        }
        final int s = status;
        final String text = body;
        final Throwable err = error;
        main.post(() -> {
            if (err == null && s / 100 == 2) listener.onSuccess(s, text);
            else listener.onFailure(s, text, err);
            listener.onFinish();
        });
    }
}
