/*
 * Holds one order response: a status code, a message and one OrderEntity with full trip details.
 * Those details include pickup and drop-off cities, places, coordinates and comments, time values
 * in raw and formatted form, distances, tips, a total, a geo hash string, completion and type
 * codes, and a user id. Both classes are Serializable, and Global keeps one instance in its static
 * nearOrder field. Fields hold exactly what the setters store and keep their Java defaults until
 * set.
 */
package com.selletec.driver.enity;

import java.io.Serializable;

public class NearOrder implements Serializable
{
    
    /**
     * A fixed uid lets serialized NearOrder data read back after compatible changes. Changing it
     * makes older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7885402610870563424L;
    private String info;
    /**
     * Serializing a NearOrder also serializes this field, which works because OrderEntity
     * implements Serializable. A null order is written as null without error.
     */
    private OrderEntity order;
    private int state;

    public void setInfo(String info)
    {
        this.info = info;
    }

    public void setOrder(OrderEntity order)
    {
        this.order = order;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public String getInfo()
    {
        return info;
    }

    public OrderEntity getOrder()
    {
        return order;
    }

    public int getState()
    {
        return state;
    }

    /**
     * Static nested, so it needs no enclosing NearOrder, and it carries its own serialVersionUID
     * separate from the outer one.
     */
    public static class OrderEntity implements Serializable
    {

        /**
         * Changing this uid breaks reading older serialized OrderEntity data even if NearOrder's
         * uid is unchanged, because each class's uid is checked on its own.
         */
        private static final long serialVersionUID = 6111001146236995016L;
        private String acceptTimeFormat;
        /**
         * Times come in two forms: raw createTime and completeTime, and formatted ...Format
         * strings. acceptTimeFormat has no raw partner and startTime has no formatted one. Each
         * setter stores only its own field, so updating one form leaves the other unchanged.
         */
        private String completeTime;
        private String completeTimeFormat;
        private String createTime;
        private String createTimeFormat;
        private int distance;
        /**
         * fromCity and toCity are separate from fromPlace and toPlace. Each is set on its own, and
         * nothing here keeps them consistent.
         */
        private String fromCity;
        private String fromComment;
        /**
         * Coordinates are stored without range checks, so a latitude such as 95.0 is kept as
         * given.
         */
        private double fromLat;
        private double fromLng;
        private String fromPlace;
        /**
         * Stored as given. Nothing here computes it from fromLat and fromLng, so changing the
         * coordinates does not update it.
         */
        private String geoHash;
        /**
         * An int code, not a boolean, so callers compare it to numbers. An unset value reads as 0.
         */
        private int isComplete;
        /**
         * A double, so a value such as 1520.75 is kept in full, whereas distance, an int, holds
         * only whole numbers.
         */
        private double linearDistance;
        private int orderId;
        private String startTime;
        private int state;
        private double tips;
        private String toCity;
        private String toComment;
        private double toLat;
        private double toLng;
        private String toPlace;
        private double total;
        /**
         * A plain int code with no checks, so any value is accepted.
         */
        private int type;
        private int userId;

        public void setAcceptTimeFormat(String acceptTimeFormat)
        {
            this.acceptTimeFormat = acceptTimeFormat;
        }

        public void setCompleteTime(String completeTime)
        {
            this.completeTime = completeTime;
        }

        public void setCompleteTimeFormat(String completeTimeFormat)
        {
            this.completeTimeFormat = completeTimeFormat;
        }

        public void setCreateTime(String createTime)
        {
            this.createTime = createTime;
        }

        public void setCreateTimeFormat(String createTimeFormat)
        {
            this.createTimeFormat = createTimeFormat;
        }

        public void setDistance(int distance)
        {
            this.distance = distance;
        }

        public void setFromCity(String fromCity)
        {
            this.fromCity = fromCity;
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

        public void setGeoHash(String geoHash)
        {
            this.geoHash = geoHash;
        }

        public void setIsComplete(int isComplete)
        {
            this.isComplete = isComplete;
        }

        public void setLinearDistance(double linearDistance)
        {
            this.linearDistance = linearDistance;
        }

        public void setOrderId(int orderId)
        {
            this.orderId = orderId;
        }

        public void setStartTime(String startTime)
        {
            this.startTime = startTime;
        }

        public void setState(int state)
        {
            this.state = state;
        }

        public void setTips(double tips)
        {
            this.tips = tips;
        }

        public void setToCity(String toCity)
        {
            this.toCity = toCity;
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

        public void setType(int type)
        {
            this.type = type;
        }

        public void setUserId(int userId)
        {
            this.userId = userId;
        }

        public String getAcceptTimeFormat()
        {
            return acceptTimeFormat;
        }

        public String getCompleteTime()
        {
            return completeTime;
        }

        public String getCompleteTimeFormat()
        {
            return completeTimeFormat;
        }

        public String getCreateTime()
        {
            return createTime;
        }

        public String getCreateTimeFormat()
        {
            return createTimeFormat;
        }

        public int getDistance()
        {
            return distance;
        }

        public String getFromCity()
        {
            return fromCity;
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

        public String getGeoHash()
        {
            return geoHash;
        }

        public int getIsComplete()
        {
            return isComplete;
        }

        public double getLinearDistance()
        {
            return linearDistance;
        }

        public int getOrderId()
        {
            return orderId;
        }

        public String getStartTime()
        {
            return startTime;
        }

        public int getState()
        {
            return state;
        }

        public double getTips()
        {
            return tips;
        }

        public String getToCity()
        {
            return toCity;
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

        public int getType()
        {
            return type;
        }

        public int getUserId()
        {
            return userId;
        }
    }
}
