/*
 * Groups an influence summary with a list of entries. The info block holds an influence and rank
 * plus details of a parent account, and the list holds one nickname, avatar and influence score
 * per entry. Both nested types implement Serializable like the outer class, and each only stores
 * values through getters and setters. Nothing here validates values or ties info.rank to positions
 * in the list.
 */
package com.lanbenor.future.model;

import java.io.Serializable;
import java.util.List;

public class InfluenceBean implements Serializable {
    /**
     * info : {"parent_nickname":"你的徒弟","parent_sex":"无性别","parent_avatar":"http://ws.qlogo.cn/kf/please_login","parent_pet_level":1,"has_parent":false,"parent_wechat":"","parent_qq":"","influence":100,"rank":1}
     * list : [{"nickname":"你的徒弟","avatar":"http://ws.qlogo.cn/kf/please_login","influence":100},{"nickname":"你的徒弟","avatar":"http://ws.qlogo.cn/kf/please_login","influence":100},{"nickname":"你的徒弟","avatar":"http://ws.qlogo.cn/kf/please_login","influence":100},{"nickname":"你的徒弟","avatar":"http://ws.qlogo.cn/kf/please_login","influence":100},{"nickname":"你的徒弟","avatar":"http://ws.qlogo.cn/kf/please_login","influence":100}]
     */

    private InfoBean info;
    /**
     * Entries keep the order in which they were set, because this class does no sorting, so any
     * ranking order comes from whoever fills the list. The field is null until setList is called.
     */
    private List<ListBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Summary block: an influence score and rank, beside the parent account's nickname, sex text,
     * avatar, pet level and two contact strings.
     */
    public static class InfoBean implements Serializable {
        /**
         * parent_nickname : 你的徒弟
         * parent_sex : 无性别
         * parent_avatar : http://ws.qlogo.cn/kf/please_login
         * parent_pet_level : 1
         * has_parent : false
         * parent_wechat :
         * parent_qq :
         * influence : 100
         * rank : 1
         */

        private String parent_nickname;
        private String parent_sex;
        private String parent_avatar;
        private int parent_pet_level;
        /**
         * In the sample above has_parent is false while parent_nickname still holds text. A
         * non-empty parent_ string therefore does not show that a parent exists, so read this flag
         * before showing parent details.
         */
        private boolean has_parent;
        /**
         * The sample shows parent_wechat and parent_qq as empty strings, so an empty value is
         * expected here as well as null.
         */
        private String parent_wechat;
        private String parent_qq;
        /**
         * A plain int with no range check, and it reads 0 when unset. It carries the same name as
         * ListBean.influence, but nothing links the two values.
         */
        private int influence;
        /**
         * A plain int with no link to the order of list. It reads 0 when unset, while the sample
         * gives 1.
         */
        private int rank;

        public String getParent_nickname() {
            return parent_nickname;
        }

        public void setParent_nickname(String parent_nickname) {
            this.parent_nickname = parent_nickname;
        }

        public String getParent_sex() {
            return parent_sex;
        }

        public void setParent_sex(String parent_sex) {
            this.parent_sex = parent_sex;
        }

        public String getParent_avatar() {
            return parent_avatar;
        }

        public void setParent_avatar(String parent_avatar) {
            this.parent_avatar = parent_avatar;
        }

        public int getParent_pet_level() {
            return parent_pet_level;
        }

        public void setParent_pet_level(int parent_pet_level) {
            this.parent_pet_level = parent_pet_level;
        }

        public boolean isHas_parent() {
            return has_parent;
        }

        public void setHas_parent(boolean has_parent) {
            this.has_parent = has_parent;
        }

        public String getParent_wechat() {
            return parent_wechat;
        }

        public void setParent_wechat(String parent_wechat) {
            this.parent_wechat = parent_wechat;
        }

        public String getParent_qq() {
            return parent_qq;
        }

        public void setParent_qq(String parent_qq) {
            this.parent_qq = parent_qq;
        }

        public int getInfluence() {
            return influence;
        }

        public void setInfluence(int influence) {
            this.influence = influence;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    /**
     * One entry of list, with a nickname, an avatar string and an influence score. The sample
     * shows five identical entries, so entries need not be unique.
     */
    public static class ListBean implements Serializable {
        /**
         * nickname : 你的徒弟
         * avatar : http://ws.qlogo.cn/kf/please_login
         * influence : 100
         */

        private String nickname;
        private String avatar;
        private int influence;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getInfluence() {
            return influence;
        }

        public void setInfluence(int influence) {
            this.influence = influence;
        }
    }
}
