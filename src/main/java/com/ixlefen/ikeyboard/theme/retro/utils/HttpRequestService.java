/*
 * Sends form-encoded POSTs and returns the reply body as text through FileUtils.readStream. The
 * caller gets either the body or an IOException, for a network failure, a timeout or a non-200
 * status.
 */
package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpRequestService {

    /**
     * Ten seconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 10 * 1000;

    // posts the params as a form and returns the body of the answer; an error status is an IOException
    public static String startPostRequest(Context context, String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // '&' goes only between pairs, e.g. {a=1, b="x y"} becomes "a=1&b=x+y", in the map's
            // iteration order.
            if (form.length() > 0) {
                form.append('&');
            }
            // Keys and values are UTF-8 URL-encoded. A null value is sent as the text "null" by
            // String.valueOf.
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // getResponseCode completes the exchange. Any status but 200 throws, other 2xx codes
            // included.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP status " + status + " from " + url);
            }
            return FileUtils.readStream(connection.getInputStream());
        } finally {
            // It runs on success and on every exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
