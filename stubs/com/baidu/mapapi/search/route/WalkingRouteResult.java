// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the answer to a
// walking route search, which the stand-in's RoutePlanSearch does not plan; the app names the type only.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {

    public WalkingRouteResult(ERRORNO error) {
        super(error);
    }
}
