/*
 * Gson model of one notice from getNotices or getNoticeList. All three fields stay strings, so
 * amount is shown as sent, not parsed.
 */
package com.lanbenor.future.model;

/**
 * One line of the scrolling notices: nick_name got amount through type.
 */
public class NoticBean {

    private String nick_name;
    private String type;
    private String amount;

    public String getNick_name() {
        return nick_name;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
