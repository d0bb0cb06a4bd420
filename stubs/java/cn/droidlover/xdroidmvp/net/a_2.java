// Stand-in for the XDroidMvp library (not served): ApiSubscriber under the names most callers use.
package cn.droidlover.xdroidmvp.net;

/** Subclasses implement onNext (from Subscriber) and a(NetError). */
public abstract class a_2<T> extends ApiSubscriber<T> {

    @Override
    protected void onFail(NetError error) {
        a(error);
    }

    protected abstract void a(NetError error);
}
