/*
 * Gson model of the getUserCenter reply. task groups three kinds of red packet, each with a count
 * and the number of the next one, and ads lists image and link pairs for the banner.
 */
package com.lanbenor.future.model;

import java.util.List;

/**
 * task : the user's red packets {"normal":{..},"finish":{..},"level_up":{..}}
 * ads : banner ads [{"image":"...","url":"..."}]
 */
public class UserCenterBean {

    private TaskBean task;
    private List<AdsBean> ads;

    public TaskBean getTask() {
        return task;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public static class TaskBean {

        /**
         * Any of the three is null if the server omits that kind, so check each one before reading
         * count or no.
         */
        private PacketBean normal;
        private PacketBean finish;
        private PacketBean level_up;

        public PacketBean getNormal() {
            return normal;
        }

        public PacketBean getFinish() {
            return finish;
        }

        public PacketBean getLevel_up() {
            return level_up;
        }
    }

    /**
     * note : text shown for the packet kind; count : packets waiting; no : the next packet's number
     */
    public static class PacketBean {

        private String note;
        private int count;
        /**
         * Kept as a String, so it is passed on exactly as the server sent it.
         */
        private String no;

        public String getNote() {
            return note;
        }

        public int getCount() {
            return count;
        }

        public String getNo() {
            return no;
        }
    }

    public static class AdsBean {

        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
