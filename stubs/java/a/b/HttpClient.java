// Stand-in for the update SDK's HTTP client base: a GET to the request's base URL with the given headers.
package a.b;

import com.telnenor.mobile.csdk.umupdate.b.Request;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class HttpClient {
    private Map<String, String> headers;

    public HttpClient setHeader(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public <T> T execute(Request request, Class<T> type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(request.getBaseUrl()).openConnection();
            for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
            if (c.getResponseCode() / 100 != 2) return null;
            try (InputStream in = c.getInputStream()) {
                return type.getConstructor(String.class).newInstance(new String(in.readAllBytes(), UTF_8));
            }
        } catch (Exception ex) {
            return null;
        }
    }
}
