/*
 * Gson model of the getMasterInfo reply. Since mobile marks whether a master exists, check it
 * before using avatar or level.
 */
package com.lanbenor.future.model;

/**
 * The user's master; mobile is null when none is bound.
 */
public class MyTeamBean {

    private String mobile;
    private String avatar;
    private int level;

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }
}
