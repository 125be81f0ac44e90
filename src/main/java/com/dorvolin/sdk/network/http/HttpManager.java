/*
 * Transport for every server call. post builds the signed body and target url on the caller's
 * thread; a worker from the thread pool then sends the body as form data with the request's HTTP
 * method and parses the reply into a new instance of the given BaseResponse subclass. Either
 * onSuccess or onFail is then delivered through a main-looper Handler, so every callback runs on
 * the main thread and exactly one of the two is called per post. resolveUrl is also used for pages
 * such as the cashier, so the server property redirects them as well.
 */
package com.dorvolin.sdk.network.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvolin.sdk.callback.LoginCallback;
import com.dorvolin.sdk.constants.SdkConstants;
import com.dorvolin.sdk.f.a.request.BaseRequest;
import com.dorvolin.sdk.network.http.response.BaseResponse;
import com.dorvolin.sdk.util.Log2;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request's signed params to its URL on a worker thread and answers on the main thread.
 */
public class HttpManager {
    /**
     * A system property such as "http://127.0.0.1:8080": when set, every request goes to that
     * address, with the path and query of its own URL.
     */
    public static final String SERVER_PROPERTY = "sswl.server";
    /**
     * Cached pool: each concurrent request gets a thread, and idle threads are reused.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T extends BaseResponse> void post(Context context, final BaseRequest request, final Class<T> responseClass,
                                                     final LoginCallback callback) {
        // Signing happens before the hand-off, so the params are fixed at the moment of the call.
        final String body = request.buildSignedParams();
        final String url = resolveUrl(request.getUrl());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    text = send(url, request.getHttpMethod(), body);
                } catch (Exception e) {
                    Log2.e("request failed: " + url + " " + e);
                    // Connection errors, timeouts and HTTP error statuses all land here, because
                    // getInputStream throws on a 4xx or 5xx status.
                    fail(callback, SdkConstants.ResponseKeys.NETWORK_UNAVAILABLE, "网络不可用");
                    return;
                }
                try {
                    // newInstance needs a public no-argument constructor. Without one, the
                    // exception is reported as a parse failure.
                    final T response = responseClass.newInstance();
                    response.parse(new JSONObject(text));
                    // A well-formed answer whose state is anything other than SUCCESS goes to
                    // onFail with the server's state and msg. A missing state reads as 0.
                    if (response.getState() != SdkConstants.ResponseKeys.SUCCESS) {
                        fail(callback, response.getState(), response.getMsg());
                        return;
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (Exception e) {
                    Log2.e("bad answer from " + url + ": " + text);
                    // A parse failure reports code -1 with a fixed message, and the raw text goes
                    // to the log.
                    fail(callback, -1, "数据解析失败");
                }
            }
        });
    }

    /**
     * The URL that a request or page for this URL goes to.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }

    private static String send(String url, String method, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The connection times out after 10 s and each read after 15 s. Either timeout throws into
        // post's network-failure branch.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod(method);
        // The body is always written, whatever method the request names.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        // The loop stops when read returns -1 at the end of the stream. The bytes are decoded only
        // once they are complete, so a UTF-8 character split across chunks stays intact.
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        conn.disconnect();
        return buffer.toString("UTF-8");
    }

    /**
     * Every failure goes to the main thread, the same as success.
     */
    private static void fail(final LoginCallback callback, final int code, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(code, msg);
            }
        });
    }
}
