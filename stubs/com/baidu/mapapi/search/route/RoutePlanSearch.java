// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: route planning,
// which is Baidu's server. The stand-in plans biking routes itself, along the straight line from
// start to end: one step per started 500 m (at most 10 steps), each entrance on that line, then a
// closing step of length 0 at the end point (arriving), so the entrances run from start to end.
// Lengths come from the haversine formula (DistanceUtil). Ends further apart than 100 km have no
// biking route, as with the real service (the trip screen asks from (0, 0) before its first fix):
// the answer is RESULT_NOT_FOUND. The answer reaches the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

    private static final double STEP_LENGTH = 500;
    private static final int MAX_STEPS = 10;
    private static final double MAX_BIKING_DISTANCE = 100000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Plans the route; the answer goes to the listener set at the time it arrives. */
    public boolean bikingSearch(BikingRoutePlanOption option) {
        // The route is planned here on the caller's thread, not by Baidu's service, and true comes
        // back for any two points.
        final BikingRouteResult result = planBiking(option.from.getLocation(), option.to.getLocation());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetBikingRouteResult(result);
                }
            }
        });
        return true;
    }

    private static BikingRouteResult planBiking(LatLng start, LatLng end) {
        double length = DistanceUtil.getDistance(start, end);
        if (length > MAX_BIKING_DISTANCE) {
            return new BikingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND,
                    Collections.<BikingRouteLine>emptyList(), null);
        }
        // The steps follow a straight line, not roads. Ends 1,200 m apart give ceil(2.4) = 3
        // steps, ends 8 km apart give 16 steps held to 10, and equal ends give one step of 0 m.
        int count = Math.max(1, Math.min(MAX_STEPS, (int) Math.ceil(length / STEP_LENGTH)));
        List<BikingRouteLine.BikingStep> steps = new ArrayList<BikingRouteLine.BikingStep>();
        LatLng entrance = start;
        double total = 0;
        for (int i = 1; i <= count; i++) {
            LatLng exit = i == count ? end : new LatLng(
                    start.latitude + (end.latitude - start.latitude) * i / count,
                    start.longitude + (end.longitude - start.longitude) * i / count);
            double stepLength = DistanceUtil.getDistance(entrance, exit);
            total += stepLength;
            steps.add(new BikingRouteLine.BikingStep(new RouteNode(entrance), (int) Math.round(stepLength)));
            entrance = exit;
        }
        steps.add(new BikingRouteLine.BikingStep(new RouteNode(end), 0));
        List<BikingRouteLine> lines = new ArrayList<BikingRouteLine>();
        lines.add(new BikingRouteLine(steps, (int) Math.round(total)));
        return new BikingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines, null);
    }
}
