// Stand-in for the RequestInfo of the volley-ext HTTP wrapper (no registry serves it): one request
// as a URL, its form parameters and extra request headers, sent by tools.HttpTools.post(RequestInfo, ...).
package com.android.volley.ext;

import java.util.HashMap;
import java.util.Map;

public class RequestInfo {

    public String url;
    public Map<String, String> params;
    /** Extra request headers; a "Cookie" header here replaces the cookies HttpTools keeps. */
    public Map<String, String> headers = new HashMap<String, String>();

    public RequestInfo(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }
}
