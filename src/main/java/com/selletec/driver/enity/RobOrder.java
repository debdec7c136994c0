/*
 * Holds a status code, an info string and one order record. The record is shaped like
 * OrderDetail's but has no comment, no completeTime and no factTotal. The outer class and its
 * nested class both implement Serializable with their own fixed serialVersionUID values. Every
 * instance field goes through plain accessors with no checks or conversions.
 */
package com.selletec.driver.enity;

import java.io.Serializable;

public class RobOrder implements Serializable {

    /**
     * Keeping this number fixed lets compatible older streams still deserialize; changing it makes
     * them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6849186253844583828L;
    private String info;
    /**
     * Non-transient, so it is serialized with the holder. It stays null until setOrder is called.
     */
    private OrderEntity order;
    private int state;

    public String getInfo() {
        return info;
    }

    public OrderEntity getOrder() {
        return order;
    }

    public int getState() {
        return state;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Shares its simple name with OrderDetail.OrderEntity, but the two are unrelated nested types,
     * so neither can be cast to the other. Moving data between them means copying the fields one
     * by one.
     */
    public static class OrderEntity implements Serializable {

        private static final long serialVersionUID = 1334590864046055947L;

        /**
         * acceptTime and acceptTimeFormat, like the createTime pair, are separate strings; nothing
         * here derives one from the other.
         */
        private String acceptTime;
        private String acceptTimeFormat;
        private int billId;
        private String createTime;
        private String createTimeFormat;
        private String faceUrl;
        private String fromComment;
        /**
         * Coordinates default to 0.0 when never set, so an unset position cannot be told apart
         * here from a real 0.0, 0.0.
         */
        private double fromLat;
        private double fromLng;
        private String fromPlace;
        /**
         * An int flag by name only. Any value is stored as given, with no range check.
         */
        private int isComment;
        private String license;
        private String mobile;
        private String nickname;
        private int number;
        /**
         * Defaults to 0 until set, so a 0 here can mean an id that was never filled in.
         */
        private int orderId;
        private int star;
        private int state;
        /**
         * tips is an int here but a double in OrderDetail and TravelRecord. Moving a value in from
         * those classes goes through an explicit cast that drops the fraction; for example, 2.5
         * becomes 2.
         */
        private int tips;
        private String toComment;
        private double toLat;
        private double toLng;
        private String toPlace;
        private double total;
        private int type;
        private int userId;
        /**
         * Only the formatted completion time is kept here; there is no raw completeTime field to
         * pair it with, and its accessors sit at the end of the class.
         */
        private String completeTimeFormat;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptTimeFormat() {
            return acceptTimeFormat;
        }

        public int getBillId() {
            return billId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeFormat() {
            return createTimeFormat;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getFromComment() {
            return fromComment;
        }

        public double getFromLat() {
            return fromLat;
        }

        public double getFromLng() {
            return fromLng;
        }

        public String getFromPlace() {
            return fromPlace;
        }

        public int getIsComment() {
            return isComment;
        }

        public String getLicense() {
            return license;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNumber() {
            return number;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getStar() {
            return star;
        }

        public int getState() {
            return state;
        }

        public int getTips() {
            return tips;
        }

        public String getToComment() {
            return toComment;
        }

        public double getToLat() {
            return toLat;
        }

        public double getToLng() {
            return toLng;
        }

        public String getToPlace() {
            return toPlace;
        }

        public double getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setAcceptTimeFormat(String acceptTimeFormat) {
            this.acceptTimeFormat = acceptTimeFormat;
        }

        public void setBillId(int billId) {
            this.billId = billId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeFormat(String createTimeFormat) {
            this.createTimeFormat = createTimeFormat;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setFromComment(String fromComment) {
            this.fromComment = fromComment;
        }

        public void setFromLat(double fromLat) {
            this.fromLat = fromLat;
        }

        public void setFromLng(double fromLng) {
            this.fromLng = fromLng;
        }

        public void setFromPlace(String fromPlace) {
            this.fromPlace = fromPlace;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTips(int tips) {
            this.tips = tips;
        }

        public void setToComment(String toComment) {
            this.toComment = toComment;
        }

        public void setToLat(double toLat) {
            this.toLat = toLat;
        }

        public void setToLng(double toLng) {
            this.toLng = toLng;
        }

        public void setToPlace(String toPlace) {
            this.toPlace = toPlace;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getCompleteTimeFormat() {
            return completeTimeFormat;
        }

        public void setCompleteTimeFormat(String completeTimeFormat) {
            this.completeTimeFormat = completeTimeFormat;
        }

    }
}
