/*
 * Holds a weekly totals reply. getTotal gives the count of orders and the money they earned.
 */
package com.selletec.driver.enity;

/**
 * The reply of businessTotal: info, state and this week's totals of the driver.
 */
public class WeekOrder {

    private String info;
    private int state;
    private TotalEntity total;

    public String getInfo() {
        return info;
    }

    public int getState() {
        return state;
    }

    public TotalEntity getTotal() {
        return total;
    }

    /**
     * number is the count of orders taken this week, total the money they brought in, in yuan.
     */
    public static class TotalEntity {
        private int number;
        private double total;

        public int getNumber() {
            return number;
        }

        public double getTotal() {
            return total;
        }
    }

}
