/*
 * Bus event carrying an ad's type and partner strings; HtmlPresenter and RewardVideoLoader post it
 * after an ad loads or is verified.
 */
package com.lanbenor.future.model.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class AdEvent extends IBus.AbsEvent {
    // POPUP 弹窗广告  VIDEO视频广告
    public String type;
    // 广告合作方 TOU_TIAO头条
    public String partner;

    public AdEvent(String type, String partner) {
        this.type = type;
        this.partner = partner;
    }

    @Override
    public int getTag() {
        return 87877766;
    }
}
