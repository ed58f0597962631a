// Stand-in for the xUtils 2 library: HttpUtils, form/multipart requests off the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class HttpUtils {
    private final String userAgent;
    private int soTimeout = 15000;

    public HttpUtils(String userAgent) {
        this.userAgent = userAgent;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        // Only onSuccess or onFailure reaches the callback in this stub; xUtils also calls the
        // callback's onStart before sending.
        Thread thread = new Thread(() -> {
            Runnable done;
            try {
                String body = request(method, url, params);
                done = () -> callBack.onSuccess(new ResponseInfo<T>((T) body));
            } catch (Exception e) {
                HttpException error = e instanceof HttpException h ? h : new HttpException(e.toString(), e);
                done = () -> callBack.onFailure(error, error.getMessage());
            }
            main.post(done);
        }, "stub-http " + url);
        thread.setDaemon(true);
        thread.start();
    }

    private String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException, HttpException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method.name());
        c.setRequestProperty("User-Agent", userAgent);
        // The socket timeout bounds connecting too in this stub; xUtils sets the connect timeout
        // separately, through configTimeout.
        c.setConnectTimeout(soTimeout);
        c.setReadTimeout(soTimeout);
        c.setDoOutput(true);
        Map<String, Object> body = params.getBodyParams();
        boolean multipart = body.values().stream().anyMatch(v -> v instanceof File);
        String boundary = "stub" + System.nanoTime();
        c.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
                : "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            String sep = "";
            for (Map.Entry<String, Object> e : body.entrySet()) {
                Object v = e.getValue();
                if (v == null) {
                    continue;
                }
                if (!multipart) {
                    out.write((sep + URLEncoder.encode(e.getKey(), "UTF-8") + "=" + URLEncoder.encode((String) v, "UTF-8")).getBytes(UTF_8));
                    sep = "&";
                    continue;
                }
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"";
                head += v instanceof File f ? "; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream"
                        : "\r\nContent-Type: text/plain; charset=UTF-8";
                out.write((head + "\r\n\r\n").getBytes(UTF_8));
                out.write(v instanceof File f ? Files.readAllBytes(f.toPath()) : ((String) v).getBytes(UTF_8));
                out.write("\r\n".getBytes(UTF_8));
            }
            if (multipart) {
                out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
            }
        }
        int code = c.getResponseCode();
        if (code / 100 != 2) {
            throw new HttpException(code + " " + c.getResponseMessage(), null);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }
}
