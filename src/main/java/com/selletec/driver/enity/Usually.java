/*
 * Holds a plain status reply, read through getState and getInfo.
 */
package com.selletec.driver.enity;

/**
 * The plain reply of the requests that only report success: state 1 on success, and info the
 * message to show otherwise.
 */
public class Usually {

    private String info;
    private int state;

    public String getInfo() {
        return info;
    }

    public int getState() {
        return state;
    }

}
