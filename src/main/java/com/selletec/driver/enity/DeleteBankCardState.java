/*
 * Carries only the status code of a card-removal reply, read through getState.
 */
package com.selletec.driver.enity;

/**
 * The reply of removing a bank card: state 1 when the card is gone.
 */
public class DeleteBankCardState {

    private int state;

    public int getState() {
        return state;
    }

}
