/*
 * Bus event with no fields, whose getTag returns one constant.
 */
package com.lanbenor.future.model.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class RefreshRedPacketEvent extends IBus.AbsEvent {
    @Override
    public int getTag() {
        return 511222;
    }
}
