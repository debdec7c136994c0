// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: with an ambiguous route
// answer, the places the start and the end may mean.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestAddrInfo {

    private final List<PoiInfo> startNodes = new ArrayList<PoiInfo>();
    private final List<PoiInfo> endNodes = new ArrayList<PoiInfo>();

    public List<PoiInfo> getSuggestStartNode() {
        return startNodes;
    }

    public List<PoiInfo> getSuggestEndNode() {
        return endNodes;
    }
}
