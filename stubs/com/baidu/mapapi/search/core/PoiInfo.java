// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a place (point of
// interest) and where it lies.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Only the location; the SDK's PoiInfo also carries name, uid, address, city and phone.
 */
public class PoiInfo {

    public LatLng location;
}
