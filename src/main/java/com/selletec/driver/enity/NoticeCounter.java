/*
 * Holds a status code, an info string and a list of counter entries, and each entry carries four
 * int fields. Every instance field is set and read only through plain accessors that do no
 * checking. Neither the outer class nor its entry class implements Serializable, unlike the order
 * classes in this package.
 */
package com.selletec.driver.enity;

import java.util.List;

public class NoticeCounter {

    private String info;
    private int state;

    /**
     * Stays null until setList is called. The getter returns this same list object rather than a
     * copy, so changes made through it reach this holder.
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

    public static class ListEntity {
        private int number;
        private int seqId;
        private int type;
        private int userId;

        public int getNumber() {
            return number;
        }

        public int getSeqId() {
            return seqId;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setSeqId(int seqId) {
            this.seqId = seqId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

}
