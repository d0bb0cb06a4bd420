/*
 * Wraps a list of CommunityRankBean items. The nested bean declares no fields, so each list entry
 * carries no data of its own.
 */
package com.lanbenor.future.model;

import java.io.Serializable;
import java.util.List;

public class CommunityRankModel {


    private List<CommunityRankBean> lists;

    public List<CommunityRankBean> getLists() {
        return lists;
    }

    public void setLists(List<CommunityRankBean> lists) {
        this.lists = lists;
    }

    public static class CommunityRankBean implements Serializable {

    }
}
