// Stand-in for the XDroidMvp library (not served): the app's event bus (BusProvider) over RxBus.
package cn.droidlover.xdroidmvp.d;

import com.blankj.rxbus.RxBus;

public class a_2 {

    private static final a_2 BUS = new a_2();

    public static a_2 a() {
        return BUS;
    }

    /** Subscribes; the callback gets, on the main thread, the events of its type argument. */
    public <E> void a(Object subscriber, RxBus.Callback<E> callback) {
        RxBus.getDefault().subscribe(subscriber, callback);
    }

    /** Posts an event. */
    public void a(b.a_2 event) {
        RxBus.getDefault().post(event);
    }

    /** Drops the subscriptions of a subscriber; the MVP bases call it when they are destroyed. */
    public void unregister(Object subscriber) {
        RxBus.getDefault().unregister(subscriber);
    }
}
