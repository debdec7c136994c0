/*
 * Plain holder of a latitude and longitude.
 */
package com.selletec.driver.enity;

/**
 * A point on the map, latitude and longitude in degrees. It is built locally from location fixes
 * and order addresses, never parsed from JSON.
 */
public class Location {

    private double latitude;
    private double longitude;

    /**
     * Leaves both coordinates at 0.0 until the setters fill them.
     */
    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
