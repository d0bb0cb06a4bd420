/*
 * Gson model shared by the apprentice, disciple and waiting list calls. Each field maps one to one
 * onto a JSON key, so renaming a field breaks parsing.
 */
package com.lanbenor.future.model;

import java.util.List;

/**
 * count : total entries; list : one page of them
 */
public class ApprenticeBean {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String nickname;
        private String avatar;
        private String mobile;
        private String time;
        /**
         * An int as sent; like count, prentice and disciple, it reads 0 when the key is missing
         * from the reply.
         */
        private int level;
        private String statusText;
        /**
         * prentice : the apprentices of this member; disciple : their apprentices
         */
        private int prentice;
        private int disciple;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTime() {
            return time;
        }

        public int getLevel() {
            return level;
        }

        public String getStatusText() {
            return statusText;
        }

        public int getPrentice() {
            return prentice;
        }

        public int getDisciple() {
            return disciple;
        }
    }
}
