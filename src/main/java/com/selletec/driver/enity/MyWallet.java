/*
 * Holds a wallet reply: info and state describe the request's outcome, and getWallet gives the
 * balance holder.
 */
package com.selletec.driver.enity;

/**
 * The reply of wallet: info, state and the driver's wallet.
 */
public class MyWallet {

    private String info;
    private int state;
    private WalletEntity wallet;

    public String getInfo() {
        return info;
    }

    public int getState() {
        return state;
    }

    public WalletEntity getWallet() {
        return wallet;
    }

    /**
     * money is the balance that can be withdrawn, in yuan.
     */
    public static class WalletEntity {
        private double money;

        public double getMoney() {
            return money;
        }
    }

}
