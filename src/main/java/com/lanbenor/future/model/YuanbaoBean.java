/*
 * Gson model of chip progress. For example, with have_num 3 and merge_num 5, two more chips make a
 * bag.
 */
package com.lanbenor.future.model;

/**
 * Sent by the page (openCollectChip): have_num chips collected, merge_num needed for a bag.
 */
public class YuanbaoBean {

    private int have_num;
    private int merge_num;

    public int getHave_num() {
        return have_num;
    }

    public int getMerge_num() {
        return merge_num;
    }
}
