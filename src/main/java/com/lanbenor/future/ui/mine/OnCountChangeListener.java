/*
 * Callback that receives an index and a total count; WaitingListFragment reports its list total
 * under index 2.
 */
package com.lanbenor.future.ui.mine;

public interface OnCountChangeListener {
    void onCountChanged(int index, int total);
}
