// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the answer to a reverse
// geocoding (point to address) search; the app names the type only.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }
}
