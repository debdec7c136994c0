// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the answer to a geocoding
// (address to point) search; the app names the type only.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Lacks getLocation and getAddress, which the SDK's GeoCodeResult has for the found point and
 * address.
 */
public class GeoCodeResult extends SearchResult {

    public GeoCodeResult(ERRORNO error) {
        super(error);
    }
}
