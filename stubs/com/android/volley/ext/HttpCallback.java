// Stand-in for the HttpCallback of the volley-ext HTTP wrapper (a fork of Volley's extension that
// no registry serves): what a caller of tools.HttpTools hears about one request, on the main thread.
package com.android.volley.ext;

public interface HttpCallback {

    /** The request is about to go out. */
    void onBegin();

    /** The server answered with a 2xx status; json is the body, requestCode the caller's code. */
    void onResult(String json, int requestCode);

    /** The request failed (no connection, timeout, non-2xx status, unreadable file ...). */
    void onError(Exception e);

    /** Comes last, after onResult or onError. */
    void onFinish();

    void onCancelled();

    void onLoading(long count, long current);
}
