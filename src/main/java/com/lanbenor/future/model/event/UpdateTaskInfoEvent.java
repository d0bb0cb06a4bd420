/*
 * Bus event with no fields; getTag returns a single constant and nothing else.
 */
package com.lanbenor.future.model.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 更新任务信息
 */
public class UpdateTaskInfoEvent extends IBus.AbsEvent {

    @Override
    public int getTag() {
        return 2019111754;
    }
}
