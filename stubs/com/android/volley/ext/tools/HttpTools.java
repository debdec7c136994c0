// Stand-in for tools.HttpTools of the volley-ext HTTP wrapper (a fork of Volley's extension that no
// registry serves), built on the real Volley: GET, form POST and multipart upload on one request
// queue, each reporting to an HttpCallback on the main thread (onBegin, then onResult with the body
// and the caller's request code or onError, then onFinish). Like the HTTP layer of a phone it keeps
// the cookies servers set (the session) and sends them back.
// Setting: the system property driver.backend (e.g. http://127.0.0.1:8089), when set, replaces the
// scheme://host[:port] of every http(s) URL, keeping path and query; unset, URLs go out as written.
package com.android.volley.ext.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NoConnectionError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.ext.HttpCallback;
import com.android.volley.ext.RequestInfo;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpTools {

    private static final Pattern ORIGIN = Pattern.compile("^https?://[^/?#]*", Pattern.CASE_INSENSITIVE);

    private static RequestQueue requestQueue;
    private static final CookieManager cookies = new CookieManager();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpTools(Context context) {
    }

    /** Creates the request queue every HttpTools sends on; called once at start-up. */
    public static void init(Context context) {
        if (requestQueue == null) {
            // Volley's own network classes (Volley.newRequestQueue, BasicNetwork, HurlStack) also
            // link the Apache HTTP client, which newer platforms and test JVMs lack; the queue
            // sends through UrlConnectionNetwork instead.
            requestQueue = new RequestQueue(
                    new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
                    new UrlConnectionNetwork());
            requestQueue.start();
        }
    }

    static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * The URL the request really goes to: with the system property driver.backend set, its
     * scheme://host[:port] takes the place of the URL's own.
     */
    static String backendUrl(String url) {
        String backend = System.getProperty("driver.backend");
        if (backend == null || backend.length() == 0 || url == null) {
            return url;
        }
        Matcher m = ORIGIN.matcher(url);
        if (!m.find()) {
            return url;
        }
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        return backend + url.substring(m.end());
    }

    /** GET, the params appended to the URL as a query. */
    public void get(String url, Map<String, String> params, HttpCallback callback, int requestCode) {
        StringBuilder full = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            full.append(url.indexOf('?') < 0 ? '?' : '&').append(encode(params));
        }
        send(new TextRequest(Request.Method.GET, full.toString(), null, null, callback, requestCode), callback);
    }

    /** POST, the params as an application/x-www-form-urlencoded body. */
    public void post(String url, Map<String, String> params, HttpCallback callback, int requestCode) {
        send(new TextRequest(Request.Method.POST, url, params, null, callback, requestCode), callback);
    }

    /** POST of a RequestInfo: its params as a form body and its headers added to the request. */
    public void post(RequestInfo info, HttpCallback callback, int requestCode) {
        send(new TextRequest(Request.Method.POST, info.url, info.params, info.headers, callback, requestCode), callback);
    }

    /** POST as multipart/form-data: File values go as file parts, other values as text parts. */
    public void upload(String url, Map<String, Object> params, HttpCallback callback, int requestCode) {
        send(new UploadRequest(url, params, callback, requestCode), callback);
    }

    private void send(Request<String> request, final HttpCallback callback) {
        request.setShouldCache(false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBegin();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onBegin();
                }
            });
        }
        requestQueue.add(request);
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** A request whose answer is text, delivered to an HttpCallback, with cookies kept and sent. */
    private static class TextRequest extends Request<String> {

        private final Map<String, String> params;
        private final Map<String, String> headers;
        private final HttpCallback callback;
        private final int requestCode;

        TextRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                    final HttpCallback callback, int requestCode) {
            super(method, backendUrl(url), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError(error);
                    callback.onFinish();
                }
            });
            this.params = params;
            this.headers = headers;
            this.callback = callback;
            this.requestCode = requestCode;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> all = new HashMap<String, String>();
            try {
                List<String> sent = cookies.get(URI.create(getUrl()), Collections.<String, List<String>>emptyMap()).get("Cookie");
                if (sent != null && !sent.isEmpty()) {
                    StringBuilder cookie = new StringBuilder();
                    for (String c : sent) {
                        if (cookie.length() > 0) {
                            cookie.append("; ");
                        }
                        cookie.append(c);
                    }
                    all.put("Cookie", cookie.toString());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (headers != null) {
                all.putAll(headers);
            }
            return all;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Map<String, List<String>> received = new HashMap<String, List<String>>();
            if (response.allHeaders != null) {
                for (Header h : response.allHeaders) {
                    List<String> values = received.get(h.getName());
                    if (values == null) {
                        values = new ArrayList<String>();
                        received.put(h.getName(), values);
                    }
                    values.add(h.getValue());
                }
            }
            try {
                cookies.put(URI.create(getUrl()), received);
            } catch (IOException e) {
                return Response.error(new VolleyError(e));
            }
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            try {
                return Response.success(new String(response.data, charset), null);
            } catch (UnsupportedEncodingException e) {
                return Response.error(new VolleyError(e));
            }
        }

        @Override
        protected void deliverResponse(String body) {
            callback.onResult(body, requestCode);
            callback.onFinish();
        }
    }

    /** A multipart/form-data POST; the body is built on the network thread, files read then. */
    private static class UploadRequest extends TextRequest {

        private final Map<String, Object> parts;
        private final String boundary = "----HttpTools" + UUID.randomUUID().toString().replace("-", "");
        private byte[] body;

        UploadRequest(String url, Map<String, Object> parts, HttpCallback callback, int requestCode) {
            super(Request.Method.POST, url, null, null, callback, requestCode);
            this.parts = parts;
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data; boundary=" + boundary;
        }

        @Override
        public byte[] getBody() {
            if (body == null) {
                try {
                    body = buildBody();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return body;
        }

        private byte[] buildBody() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, Object> e : parts.entrySet()) {
                out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                if (e.getValue() instanceof File) {
                    File file = (File) e.getValue();
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                            + file.getName() + "\"\r\n").getBytes("UTF-8"));
                    out.write(("Content-Type: " + (type != null ? type : "application/octet-stream")
                            + "\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n"
                            + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
                    out.write(String.valueOf(e.getValue()).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            return out.toByteArray();
        }
    }

    /** Sends a Volley request over HttpURLConnection and reads the whole answer. */
    private static class UrlConnectionNetwork implements Network {

        /**
         * Each call makes a single attempt: a timeout becomes TimeoutError at once, and no
         * If-None-Match or If-Modified-Since header is sent. Volley's BasicNetwork instead retries
         * under the request's RetryPolicy, adds those headers from a cached entry and answers 304
         * from the cache.
         */
        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            long start = SystemClock.elapsedRealtime();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                connection.setUseCaches(false);
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(h.getKey(), h.getValue());
                }
                if (request.getMethod() == Request.Method.POST) {
                    connection.setRequestMethod("POST");
                    byte[] body = request.getBody();
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", request.getBodyContentType());
                        OutputStream out = connection.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                } else {
                    connection.setRequestMethod("GET");
                }
                int status = connection.getResponseCode();
                List<Header> headers = new ArrayList<Header>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    if (field.getKey() != null) {
                        for (String value : field.getValue()) {
                            headers.add(new Header(field.getKey(), value));
                        }
                    }
                }
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        data.write(buffer, 0, n);
                    }
                    in.close();
                }
                NetworkResponse response = new NetworkResponse(status, data.toByteArray(), false,
                        SystemClock.elapsedRealtime() - start, headers);
                // A 304 also lands here as ServerError, whereas Volley's BasicNetwork turns a 304
                // into a response built from the cache entry.
                if (status < 200 || status > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                throw new TimeoutError();
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
