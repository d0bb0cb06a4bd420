/*
 * Bus event with no fields; getTag returns a single constant and nothing else.
 */
package com.lanbenor.future.model.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 更新用户信息
 */
public class UpdateUserInfoEvent extends IBus.AbsEvent {

    @Override
    public int getTag() {
        return 989897;
    }
}
