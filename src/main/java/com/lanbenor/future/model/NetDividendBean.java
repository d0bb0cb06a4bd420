/*
 * Gson model of the getNetDividend reply: a note plus one entry per holder. Each entry has an
 * avatar, a nickname, a bead count and a stage string.
 */
package com.lanbenor.future.model;

import java.util.List;

/**
 * log : a note on the dividend, only logged
 * zhu_stage : the dividend of each holder of bead stages
 */
public class NetDividendBean {

    private String log;
    private List<ZhuStageBean> zhu_stage;

    public String getLog() {
        return log;
    }

    public List<ZhuStageBean> getZhu_stage() {
        return zhu_stage;
    }

    public static class ZhuStageBean {

        private String avatar;
        private String nickname;
        /**
         * A number, while myZhuStage arrives as display text.
         */
        private int myZhuCount;
        private String myZhuStage;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getMyZhuCount() {
            return myZhuCount;
        }

        public String getMyZhuStage() {
            return myZhuStage;
        }
    }
}
