// Stand-in for the XDroidMvp library (not served): the app's event bus (BusProvider) over RxBus.
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

public class BusProvider {

    private static final BusProvider BUS = new BusProvider();

    public static BusProvider getBus() {
        return BUS;
    }

    /** Subscribes; the callback gets, on the main thread, the events of its type argument. */
    public <E> void subscribe(Object subscriber, RxBus.Callback<E> callback) {
        RxBus.getDefault().subscribe(subscriber, callback);
    }

    /** Posts an event. */
    public void post(IBus.AbsEvent event) {
        RxBus.getDefault().post(event);
    }

    /** Drops the subscriptions of a subscriber; the MVP bases call it when they are destroyed. */
    public void unregister(Object subscriber) {
        RxBus.getDefault().unregister(subscriber);
    }
}
