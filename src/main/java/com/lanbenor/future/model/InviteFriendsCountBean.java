/*
 * Carries four int counters in two pairs: a count and a power for prentice, and the same pair for
 * sub_prentice. Access is through plain getters and setters.
 */
package com.lanbenor.future.model;

public class InviteFriendsCountBean {

    /**
     * prentice_count : 0
     * prentice_power : 0
     * sub_prentice_count : 0
     * sub_prentice_power : 0
     */

    private int prentice_count;
    /**
     * All four values read 0 when unset, matching the sample above, so an absent value and a real
     * zero cannot be told apart here.
     */
    private int prentice_power;
    private int sub_prentice_count;
    private int sub_prentice_power;

    public int getPrentice_count() {
        return prentice_count;
    }

    public void setPrentice_count(int prentice_count) {
        this.prentice_count = prentice_count;
    }

    public int getPrentice_power() {
        return prentice_power;
    }

    public void setPrentice_power(int prentice_power) {
        this.prentice_power = prentice_power;
    }

    public int getSub_prentice_count() {
        return sub_prentice_count;
    }

    public void setSub_prentice_count(int sub_prentice_count) {
        this.sub_prentice_count = sub_prentice_count;
    }

    public int getSub_prentice_power() {
        return sub_prentice_power;
    }

    public void setSub_prentice_power(int sub_prentice_power) {
        this.sub_prentice_power = sub_prentice_power;
    }
}
