// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a point on a route, such as
// the entrance of a route step.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Holds only a location; the SDK's RouteNode also has a title and a uid.
 */
public class RouteNode {

    private final LatLng location;

    public RouteNode(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
