/*
 * Gson model of the task screen's reply. info carries the user's progress counters, and task
 * splits the tasks into daily ones and one-time ones. Each task has a type string from a fixed
 * set, a canFinish flag and display text. Daily tasks also carry a name and a power_amount.
 */
package com.lanbenor.future.model;

import java.util.List;

/**
 * info : the user's progress counters
 * task : {"today":[...],"once":[...]}
 */
public class TaskInfoBean {

    private InfoBean info;
    private TaskBean task;

    public InfoBean getInfo() {
        return info;
    }

    public TaskBean getTask() {
        return task;
    }

    public static class InfoBean {

        /**
         * Counters are ints and read 0 when the server omits a key. The names mix snake_case and
         * camelCase because each must match its JSON key exactly for Gson.
         */
        private int use_dan_count;
        private int online_minute;
        private int signCount;
        private int relationCount;
        private int relation_times;

        public int getUse_dan_count() {
            return use_dan_count;
        }

        public int getOnline_minute() {
            return online_minute;
        }

        public int getSignCount() {
            return signCount;
        }

        public int getRelationCount() {
            return relationCount;
        }

        public int getRelation_times() {
            return relation_times;
        }
    }

    public static class TaskBean {

        private List<TodayBean> today;
        private List<OnceBean> once;

        public List<TodayBean> getToday() {
            return today;
        }

        public List<OnceBean> getOnce() {
            return once;
        }

        /**
         * type : TODAY_SIGN, TODAY_ONLINE, TODAY_USE_DAN or TODAY_RELATION
         */
        public static class TodayBean {

            /**
             * Compare type against the constants listed above with equals; any other value is kept
             * as an ordinary string.
             */
            private String type;
            /**
             * A primitive boolean, so it reads false when the key is absent.
             */
            private boolean canFinish;
            private String name;
            private String description;
            /**
             * An int, so a fractional value from the server would fail to parse rather than be
             * rounded.
             */
            private int power_amount;

            public String getType() {
                return type;
            }

            public boolean isCanFinish() {
                return canFinish;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public int getPower_amount() {
                return power_amount;
            }
        }

        /**
         * type : ONCE_IDENTIFY, ONCE_BIND_WEIXIN, ONCE_SUBSCRIPTION_FUWUHAO or ONCE_EXAM
         */
        public static class OnceBean {

            /**
             * One-time tasks carry no name or power_amount, only type, canFinish and description.
             */
            private String type;
            private boolean canFinish;
            private String description;

            public String getType() {
                return type;
            }

            public boolean isCanFinish() {
                return canFinish;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
