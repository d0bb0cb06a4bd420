/*
 * Holds one int, canBinding, which reads 0 until it is set. No constant in this class names its
 * other values.
 */
package com.lanbenor.future.model;

public class MyTeamBindingBean {

    /**
     * canBinding : 0
     */

    private int canBinding;

    public int getCanBinding() {
        return canBinding;
    }

    public void setCanBinding(int canBinding) {
        this.canBinding = canBinding;
    }
}
