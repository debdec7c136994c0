// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: what every search result
// has, its error: NO_ERROR, AMBIGUOUS_ROURE_ADDR (a start or end place that names several places;
// the SDK's own spelling) or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * Three codes only; the SDK's ERRORNO has more, such as NETWORK_ERROR and
     * PERMISSION_UNFINISHED.
     */
    public enum ERRORNO {
        NO_ERROR,
        AMBIGUOUS_ROURE_ADDR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
