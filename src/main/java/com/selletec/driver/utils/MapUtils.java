/*
 * Turns Location pairs into LatLng plan nodes for a biking search and sums path lengths with
 * DistanceUtil. The shared RoutePlanSearch is built when the class is first loaded, and
 * planBikeRoute itself returns nothing; results come only through the listener.
 */
package com.selletec.driver.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selletec.driver.enity.Location;
import com.selletec.driver.enity.OrderDetail;

import java.util.List;

/**
 * Route planning on the map SDK. One route search serves the app; its answers go to the listener
 * set last.
 */
public class MapUtils {

    private static final RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();

    public static void setRouteListener(OnGetRoutePlanResultListener listener) {
        routePlanSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * Asks for a biking route from one point to the other; the answer comes to the route listener's
     * onGetBikingRouteResult.
     */
    public static void planBikeRoute(Location from, Location to) {
        PlanNode start = PlanNode.withLocation(new LatLng(from.getLatitude(), from.getLongitude()));
        PlanNode end = PlanNode.withLocation(new LatLng(to.getLatitude(), to.getLongitude()));
        routePlanSearch.bikingSearch(new BikingRoutePlanOption().from(start).to(end));
    }

    /**
     * Length in metres of the line through the points in their order.
     */
    public static double getTotalDistance(List<LatLng> points) {
        double total = 0;
        // Starts at 1 to pair each point with the one before it: for A, B, C the total is d(A,B) +
        // d(B,C). Fewer than two points give 0.
        for (int i = 1; i < points.size(); i++) {
            total += DistanceUtil.getDistance(points.get(i - 1), points.get(i));
        }
        return total;
    }

    /**
     * The order's origin (where the passenger is picked up).
     */
    public static Location fromOrder(OrderDetail.OrderEntity order) {
        return new Location(order.getFromLat(), order.getFromLng());
    }
}
