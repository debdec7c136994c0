// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the answer to a biking route
// search: with NO_ERROR the route lines, with AMBIGUOUS_ROURE_ADDR the suggested places.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class BikingRouteResult extends SearchResult {

    private final List<BikingRouteLine> routeLines;
    private final SuggestAddrInfo suggestAddrInfo;

    public BikingRouteResult(ERRORNO error, List<BikingRouteLine> routeLines, SuggestAddrInfo suggestAddrInfo) {
        super(error);
        this.routeLines = routeLines;
        this.suggestAddrInfo = suggestAddrInfo;
    }

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }

    public SuggestAddrInfo getSuggestAddrInfo() {
        return suggestAddrInfo;
    }
}
