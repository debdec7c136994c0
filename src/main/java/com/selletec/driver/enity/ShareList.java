/*
 * Holds a status code, an info string and a list of share activity entries. Each entry carries
 * ids, a name, URLs, times and two double values, all reached only through plain accessors.
 * Neither class implements Serializable, unlike the order classes in this package.
 */
package com.selletec.driver.enity;

import java.util.List;

public class ShareList {

    private String info;
    private int state;

    /**
     * Null until setList is called. The getter returns this same list object rather than a copy.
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
     * One activity entry. Its times come as raw and formatted pairs (createTime and limitTime)
     * stored independently, so updating one leaves its partner unchanged.
     */
    public static class ListEntity {
        private int activityId;
        private String activityName;
        private String coverUrl;
        private String createTime;
        private String createTimeFormat;
        /**
         * An int, not a boolean, and it is passed through unchanged with no range check.
         */
        private int limitNew;
        private String limitTime;
        private String limitTimeFormat;
        /**
         * obtainValue and shareValue are separate doubles that default to 0.0; nothing here
         * relates them to each other.
         */
        private double obtainValue;
        /**
         * Only stored; the outer list is not sorted by this value here.
         */
        private int sequence;
        /**
         * shareUrl, coverUrl and url are plain strings with no format check, so each may be null
         * or any text.
         */
        private String shareUrl;
        private double shareValue;
        private int state;
        private int type;
        private String url;

        public int getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeFormat() {
            return createTimeFormat;
        }

        public int getLimitNew() {
            return limitNew;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public String getLimitTimeFormat() {
            return limitTimeFormat;
        }

        public double getObtainValue() {
            return obtainValue;
        }

        public int getSequence() {
            return sequence;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public double getShareValue() {
            return shareValue;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeFormat(String createTimeFormat) {
            this.createTimeFormat = createTimeFormat;
        }

        public void setLimitNew(int limitNew) {
            this.limitNew = limitNew;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public void setLimitTimeFormat(String limitTimeFormat) {
            this.limitTimeFormat = limitTimeFormat;
        }

        public void setObtainValue(double obtainValue) {
            this.obtainValue = obtainValue;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setShareValue(double shareValue) {
            this.shareValue = shareValue;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
