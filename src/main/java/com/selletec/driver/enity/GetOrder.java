/*
 * Holds one order summary: pickup and drop-off places with coordinates and comments, distances,
 * tips, a total, a state code and a formatted creation time. It is Serializable, so it can be
 * written to a stream or put into an Android Bundle or Intent extra. Every field is a primitive or
 * a String, both of which serialize.
 */
package com.selletec.driver.enity;

import java.io.Serializable;

public class GetOrder implements Serializable
{

    /**
     * Kept fixed so that serialized instances still read back after compatible field changes.
     * Changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2455449937660505489L;
    /**
     * Holds text only, and nothing in this class builds it from another field.
     */
    private String createTimeFormat;
    /**
     * distance is an int, as in NearOrder.OrderEntity; linearDistance and tips are ints here but
     * doubles there. A value copied across is truncated, so 1234.7 becomes 1234.
     */
    private int distance;
    private String fromComment;
    /**
     * There is no range check on coordinates, so a latitude of 200 is stored as given.
     */
    private double fromLat;
    private double fromLng;
    private String fromPlace;
    private int linearDistance;
    private int orderId;
    /**
     * An int code with no checks, so any value, including a negative one, is stored.
     */
    private int state;
    private int tips;
    private String toComment;

    public void setDistance(int distance)
    {
        this.distance = distance;
    }

    public int getDistance()
    {
        return distance;
    }

    /**
     * Declared after getDistance but still an instance field like the ones above. Java
     * serialization matches fields by name, not by declaration order.
     */
    private double toLat;
    private double toLng;
    private String toPlace;
    private double total;

    public void setCreateTimeFormat(String createTimeFormat)
    {
        this.createTimeFormat = createTimeFormat;
    }

    public void setFromComment(String fromComment)
    {
        this.fromComment = fromComment;
    }

    public void setFromLat(double fromLat)
    {
        this.fromLat = fromLat;
    }

    public void setFromLng(double fromLng)
    {
        this.fromLng = fromLng;
    }

    public void setFromPlace(String fromPlace)
    {
        this.fromPlace = fromPlace;
    }

    public void setLinearDistance(int linearDistance)
    {
        this.linearDistance = linearDistance;
    }

    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setTips(int tips)
    {
        this.tips = tips;
    }

    public void setToComment(String toComment)
    {
        this.toComment = toComment;
    }

    public void setToLat(double toLat)
    {
        this.toLat = toLat;
    }

    public void setToLng(double toLng)
    {
        this.toLng = toLng;
    }

    public void setToPlace(String toPlace)
    {
        this.toPlace = toPlace;
    }

    public void setTotal(double total)
    {
        this.total = total;
    }

    public String getCreateTimeFormat()
    {
        return createTimeFormat;
    }

    public String getFromComment()
    {
        return fromComment;
    }

    public double getFromLat()
    {
        return fromLat;
    }

    public double getFromLng()
    {
        return fromLng;
    }

    public String getFromPlace()
    {
        return fromPlace;
    }

    public int getLinearDistance()
    {
        return linearDistance;
    }

    public int getOrderId()
    {
        return orderId;
    }

    public int getState()
    {
        return state;
    }

    public int getTips()
    {
        return tips;
    }

    public String getToComment()
    {
        return toComment;
    }

    public double getToLat()
    {
        return toLat;
    }

    public double getToLng()
    {
        return toLng;
    }

    public String getToPlace()
    {
        return toPlace;
    }

    public double getTotal()
    {
        return total;
    }
}
