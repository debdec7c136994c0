/*
 * Holds an arrival reply, read only through its getters.
 */
package com.selletec.driver.enity;

/**
 * The reply of arrival: info, state and the fare actually due for the trip, in yuan.
 */
public class RealTotal {

    private double factTotal;
    private String info;
    private int state;

    public double getFactTotal() {
        return factTotal;
    }

    public String getInfo() {
        return info;
    }

    public int getState() {
        return state;
    }

}
