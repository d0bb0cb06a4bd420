/*
 * Gson model of a game category, used both for the single top game and for each entry of the game
 * list. EntertainmentPresenter copies type and list into a GameBean, and each game carries its id,
 * name and icon.
 */
package com.lanbenor.future.model;

import java.io.Serializable;
import java.util.List;

/**
 * One game category: type (its name) and its games.
 */
public class GameInfoListBean implements Serializable {

    private String type;
    private List<ListBean> list;

    public String getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
