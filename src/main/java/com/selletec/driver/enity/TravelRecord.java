/*
 * Holds a status code, an info string and a list of trip entries, each entry a flat record of ids,
 * places, times and amounts. Neither class implements Serializable. All instance fields go through
 * plain accessors that store and return values unchanged.
 */
package com.selletec.driver.enity;

import java.util.List;

public class TravelRecord {

    private String info;
    private int state;

    /**
     * Null until setList is called. The getter returns this same object, so edits made through it
     * reach this holder.
     */
    private List<ListEntity> list;

    public String getInfo() {
        return info;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public int getState() {
        return state;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * One entry. Unlike the order classes it has no coordinates, but it adds acceptId and
     * factPlace.
     */
    public static class ListEntity {
        /**
         * acceptId is an int separate from userId. Both default to 0 when unset, so a 0 cannot be
         * told apart from a missing id.
         */
        private int acceptId;
        /**
         * Each raw time string sits beside a formatted one as an independent field. For
         * completion, only the formatted form, completeTimeFormat, is kept.
         */
        private String acceptTime;
        private String acceptTimeFormat;
        private int billId;
        private String createTime;
        private String createTimeFormat;
        /**
         * A string of its own next to fromPlace and toPlace; no link between the three is enforced
         * here.
         */
        private String factPlace;
        private String fromComment;
        private String fromPlace;
        /**
         * isComment and isComplete are ints that act as flags by name only; any value passes
         * through unchanged.
         */
        private int isComment;
        private int isComplete;
        private String nickname;
        private int number;
        private int orderId;
        /**
         * The entry's own state is separate from the outer holder's state, and setting one does
         * not touch the other.
         */
        private int state;
        /**
         * tips is a double here, as in OrderDetail.OrderEntity, but an int in
         * RobOrder.OrderEntity. Moving a value there needs a cast that drops the fraction; for
         * example, 1.5 becomes 1.
         */
        private double tips;
        private String toComment;
        private String toPlace;
        private double total;
        private int type;
        private int userId;
        private String completeTimeFormat;
        /**
         * factTotal, total and tips are independent doubles; nothing here sums or compares them.
         */
        private double factTotal;

        public double getFactTotal() {
            return factTotal;
        }

        public void setFactTotal(double factTotal) {
            this.factTotal = factTotal;
        }

        public int getAcceptId() {
            return acceptId;
        }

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

        public String getFactPlace() {
            return factPlace;
        }

        public String getFromComment() {
            return fromComment;
        }

        public String getFromPlace() {
            return fromPlace;
        }

        public int getIsComment() {
            return isComment;
        }

        public int getIsComplete() {
            return isComplete;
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

        public int getState() {
            return state;
        }

        public double getTips() {
            return tips;
        }

        public String getToComment() {
            return toComment;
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

        public void setAcceptId(int acceptId) {
            this.acceptId = acceptId;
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

        public void setFactPlace(String factPlace) {
            this.factPlace = factPlace;
        }

        public void setFromComment(String fromComment) {
            this.fromComment = fromComment;
        }

        public void setFromPlace(String fromPlace) {
            this.fromPlace = fromPlace;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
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

        public void setState(int state) {
            this.state = state;
        }

        public void setTips(double tips) {
            this.tips = tips;
        }

        public void setToComment(String toComment) {
            this.toComment = toComment;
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
