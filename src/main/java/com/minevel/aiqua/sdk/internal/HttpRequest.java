/*
 * Builds one blocking HTTP request and runs it. get or post fixes the method and the optional JSON
 * body, the setters add headers, timeouts and a TLS context, and execute sends everything and
 * reads the whole reply as UTF-8. A status of 400 or above is read from the error stream, so the
 * Response keeps the server's error text with its code. The connection is disconnected on every
 * path.
 */
package com.minevel.aiqua.sdk.internal;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * One HTTP request over HttpURLConnection. execute() never throws: without a response the status
 * is -1 and the text is the simple name of the exception met.
 */
public class HttpRequest {

    public static final class Response {
        public final int statusCode;
        public final String responseText;

        Response(final int statusCode, final String responseText) {
            this.statusCode = statusCode;
            this.responseText = responseText;
        }
    }

    private final String method;
    private final String url;
    @Nullable
    private final JSONObject body;
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Both timeouts default to 15 s, kept in milliseconds as HttpURLConnection expects.
     */
    private int connectTimeoutMillis = 15000;
    private int readTimeoutMillis = 15000;
    @Nullable
    private SSLContext sslContext;

    private HttpRequest(final String method, final String url, @Nullable final JSONObject body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public static HttpRequest get(final String url) {
        return new HttpRequest("GET", url, null);
    }

    public static HttpRequest post(final String url, final JSONObject body) {
        return new HttpRequest("POST", url, body);
    }

    public HttpRequest addHeader(final String name, @Nullable final String value) {
        // Null values add no header. A repeated name replaces its value but keeps its first
        // position in the LinkedHashMap.
        if (value != null) headers.put(name, value);
        return this;
    }

    /** Seconds. */
    public void setConnectTimeout(final int seconds) {
        // For example, 10 becomes 10 000 ms, and 0 means HttpURLConnection waits without limit.
        this.connectTimeoutMillis = seconds * 1000;
    }

    /** Seconds. */
    public void setReadTimeout(final int seconds) {
        this.readTimeoutMillis = seconds * 1000;
    }

    public void setSslContext(final SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    public Response execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The context applies only to https URLs; plain http connections ignore it.
            if (sslContext != null && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
            }
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            for (final Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                // setDoOutput must come before getOutputStream, and closing the stream before
                // getResponseCode completes the body.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            final int status = connection.getResponseCode();
            // getErrorStream can return null, for example when there is no error body, which gives
            // empty text.
            final InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(status, in == null ? "" : readAll(in));
        } catch (final Throwable t) {
            // Catching Throwable covers a bad URL, a refused connection and timeouts alike; for
            // example, a read timeout gives the text SocketTimeoutException.
            return new Response(-1, t.getClass().getSimpleName());
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String readAll(final InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // Decoding all bytes at once keeps a multi-byte UTF-8 character intact even when it
            // spans two 8 KB reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
