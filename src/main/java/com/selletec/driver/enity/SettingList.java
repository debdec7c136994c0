/*
 * Holds a company pages reply. Callers pick a page by its place in the list, and each entry
 * carries only the page's url.
 */
package com.selletec.driver.enity;

import java.util.List;

/**
 * The reply of corpInfoList: state and the company pages in a fixed order, about us first,
 * then the user agreement, then customer service.
 */
public class SettingList {

    private int state;
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public int getState() {
        return state;
    }

    /**
     * One page, of which only the address is carried.
     */
    public static class ListEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }

}
