/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package qnsdk.core.impl.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtils {
    /** POSTs the values as a form and returns the response body. */
    public static String post(String url, Map<?, ?> values) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) body.write(buffer, 0, n);
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
