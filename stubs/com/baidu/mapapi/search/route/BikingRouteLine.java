// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: one biking route, as steps
// in riding order; each step starts at its entrance and has a length in metres.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class BikingRouteLine {

    private final List<BikingStep> steps;
    private final int distance;

    public BikingRouteLine(List<BikingStep> steps, int distance) {
        this.steps = steps;
        this.distance = distance;
    }

    public List<BikingStep> getAllStep() {
        return steps;
    }

    /** Length of the whole route in metres. */
    public int getDistance() {
        return distance;
    }

    public static class BikingStep {

        private final RouteNode entrance;
        private final int distance;

        public BikingStep(RouteNode entrance, int distance) {
            this.entrance = entrance;
            this.distance = distance;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        /** Length of the step in metres. */
        public int getDistance() {
            return distance;
        }
    }
}
