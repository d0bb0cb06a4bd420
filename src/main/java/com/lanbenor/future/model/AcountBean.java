/*
 * Gson model for one page of account records, shared by the power, PXB and wallet calls. Gson
 * fills the private fields by name, so they must match the JSON keys, and there are no setters.
 */
package com.lanbenor.future.model;

import java.util.List;

/**
 * page : the page returned; count : total records; list : its records
 */
public class AcountBean {

    private int page;
    private int count;
    /**
     * null, not empty, when the reply has no list key.
     */
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * All three are display text.
     */
    public static class ListBean {

        private String type;
        private String change_amount;
        private String time;

        public String getType() {
            return type;
        }

        public String getChange_amount() {
            return change_amount;
        }

        public String getTime() {
            return time;
        }
    }
}
