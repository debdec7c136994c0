/*
 * Holds a notice list reply. getList gives the page's entries, and each entry carries text that
 * MsgListAdapter shows unchanged.
 */
package com.selletec.driver.enity;

import java.util.List;

/**
 * The reply of noticeList: info, state and one page of the notices sent to drivers.
 */
public class MsgEntity {

    /**
     * The reply's message text, returned by getInfo.
     */
    private String info;
    private int state;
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

    /**
     * One notice: its title, its text and when it was sent, as text ready to show.
     */
    public static class ListEntity {
        private String content;
        private String createTimeFormat;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreateTimeFormat() {
            return createTimeFormat;
        }

        public String getTitle() {
            return title;
        }
    }

}
