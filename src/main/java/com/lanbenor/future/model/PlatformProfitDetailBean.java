/*
 * Gson model of the getPlatformProfitDetail reply: a count plus entries, each with a name, a tip
 * and a timestamp string.
 */
package com.lanbenor.future.model;

import java.util.List;

/**
 * count : number of entries
 * list : [{"name":"...","tip":"...","time":"yyyy-MM-dd HH:mm:ss"}]
 */
public class PlatformProfitDetailBean {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String tip;
        /**
         * The screen splits it after the first 10 characters (date, then time).
         */
        private String time;

        public String getName() {
            return name;
        }

        public String getTip() {
            return tip;
        }

        /**
         * Returns the raw string. With the pattern above, the first 10 characters are yyyy-MM-dd,
         * and HH:mm:ss follows the space.
         */
        public String getTime() {
            return time;
        }
    }
}
