package com.lanbenor.future.model.event;

import cn.droidlover.xdroidmvp.d.b;

public class UpdateNIcknameOrAvatarEvent extends b.a_2 {

    /**
     * Fixed tag; every event class here returns a different constant.
     */
    @Override
    public int getTag() {
        return 79876665;
    }
}
