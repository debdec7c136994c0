/*
 * Holds one order response: a status code, an info string, an order record and an optional comment
 * record, each nested type being a static inner class. The outer class and all three nested
 * classes implement Serializable with their own fixed serialVersionUID values, so the whole object
 * graph can pass through Java serialization as one unit. Every instance field is set and read only
 * through plain accessors that neither validate nor convert. Any consistency between related
 * fields therefore depends on the code that fills them.
 */
package com.selletec.driver.enity;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

    /**
     * A fixed serialVersionUID lets streams written before a compatible field change still load.
     * Altering this number makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3773675721791833657L;
    private String info;
    /**
     * The order and comment fields are non-transient, so Java serialization writes them along with
     * this object. Any type stored here has to stay Serializable, or writeObject throws
     * NotSerializableException.
     */
    private OrderEntity order;
    private int state;

    /**
     * Null until setComment is called, so readers have to allow for an order that carries no
     * comment.
     */
    private CommentEntity comment;

    public CommentEntity getComment() {
        return comment;
    }

    public void setComment(CommentEntity comment) {
        this.comment = comment;
    }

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
     * Order record. Its time values come in pairs, such as createTime and createTimeFormat, stored
     * as independent strings, so setting one never updates the other. Unlike RobOrder's order
     * type, it keeps completeTime, factTotal and a double tips.
     */
    public static class OrderEntity implements Serializable {

        /**
         * Versioned on its own, so this number is checked separately from the outer class's when
         * the nested object is read back.
         */
        private static final long serialVersionUID = 4990213492242968277L;

        private String acceptTime;
        private String acceptTimeFormat;
        private int billId;
        private String completeTime;
        private String completeTimeFormat;
        private String createTime;
        private String createTimeFormat;
        private String faceUrl;
        private String fromComment;
        /**
         * The four coordinates are plain doubles that default to 0.0. An order never given
         * coordinates therefore reads as 0.0, 0.0 rather than as missing.
         */
        private double fromLat;
        private double fromLng;
        private String fromPlace;
        /**
         * An int rather than a boolean. The accessors pass any value through unchanged, so no
         * range is enforced here.
         */
        private int isComment;
        private String license;
        private String mobile;
        private String nickname;
        private int number;
        /**
         * Int fields default to 0, so an order whose id was never set reads as orderId 0, not as
         * absent.
         */
        private int orderId;
        private int star;
        private int state;
        /**
         * tips, total and factTotal are separate doubles with no derived link. Nothing here adds
         * tips into total or checks factTotal against it.
         */
        private double tips;
        private String toComment;
        private double toLat;
        private double toLng;
        private String toPlace;
        private double total;
        private int type;
        private int userId;

        private double factTotal;

        public double getFactTotal() {
            return factTotal;
        }

        public void setFactTotal(double factTotal) {
            this.factTotal = factTotal;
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

        public String getCompleteTime() {
            return completeTime;
        }

        public String getCompleteTimeFormat() {
            return completeTimeFormat;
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

        public double getTips() {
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

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public void setCompleteTimeFormat(String completeTimeFormat) {
            this.completeTimeFormat = completeTimeFormat;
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

        public void setTips(double tips) {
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
    }

    /**
     * Comment record linked to an order by orderId and to two users by userId and toUserId. These
     * ids are only stored; nothing here checks that orderId matches the enclosing order's id.
     */
    public static class CommentEntity implements Serializable {

        private static final long serialVersionUID = -4437249912568709418L;

        private int commentId;
        private String content;
        private int orderId;
        /**
         * star is a double here but an int in OrderEntity, so copying a value from here to there
         * needs an explicit narrowing cast that drops the fraction; for example, 4.5 becomes 4.
         */
        private double star;
        private int toUserId;
        private int userId;

        /**
         * Declared as the List interface, so serializing a comment succeeds only when the list
         * object actually stored is itself Serializable; a null list is written without trouble.
         * The getter returns this same object.
         */
        private List<LableListEntity> lableList;

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public List<LableListEntity> getLableList() {
            return lableList;
        }

        public int getOrderId() {
            return orderId;
        }

        public double getStar() {
            return star;
        }

        public int getToUserId() {
            return toUserId;
        }

        public int getUserId() {
            return userId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLableList(List<LableListEntity> lableList) {
            this.lableList = lableList;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setStar(double star) {
            this.star = star;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Label entry that ties a labelId and labelName to a comment through commentId. seqId is
         * kept as given, and no ordering by it is applied here.
         */
        public static class LableListEntity implements Serializable {

            /**
             * Although it is nested three levels deep, it carries its own version number, like
             * each enclosing class.
             */
            private static final long serialVersionUID = 3304563945559904927L;
            private int commentId;
            private int labelId;
            private String labelName;
            private int seqId;

            public int getCommentId() {
                return commentId;
            }

            public int getLabelId() {
                return labelId;
            }

            public String getLabelName() {
                return labelName;
            }

            public int getSeqId() {
                return seqId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public void setLabelId(int labelId) {
                this.labelId = labelId;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public void setSeqId(int seqId) {
                this.seqId = seqId;
            }
        }
    }

}
