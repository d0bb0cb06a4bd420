package com.lanbenor.future.model.event;

import cn.droidlover.xdroidmvp.d.b;

/**
 * 更新用户信息
 */
public class UpdateUserInfoEvent extends b.a_2 {

    /**
     * Fixed tag; every event class here returns a different constant.
     */
    @Override
    public int getTag() {
        return 989897;
    }
}
