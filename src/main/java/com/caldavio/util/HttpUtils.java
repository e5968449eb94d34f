package com.caldavio.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.springframework.util.StreamUtils;

/**
 * HTTP请求
 */
public class HttpUtils {

    /**
     * POSTs json to url and returns the response body, an error status's body included. With utf8
     * the body is sent as UTF-8 and the Content-Type names that charset; without it the platform's
     * default charset is used and none is named.
     */
    public static String postJson(String url, String json, boolean utf8) throws IOException {
        Charset charset = utf8 ? StandardCharsets.UTF_8 : Charset.defaultCharset();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", utf8 ? "application/json;charset=UTF-8" : "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(charset));
            }
            // A missing error body reads as "".
            return StreamUtils.copyToString(connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream(), charset);
        } finally {
            connection.disconnect();
        }
    }
}
