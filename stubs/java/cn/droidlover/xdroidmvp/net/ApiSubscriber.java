// Stand-in for the XDroidMvp library (not served): subscriber base that reports every failure as a NetError.
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.subscribers.ResourceSubscriber;

/** Subclasses implement onNext (from Subscriber) and onFail. */
public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        NetError error;
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            error = new NetError(e, NetError.NoConnectError);
        } else if (e instanceof JsonParseException) {
            error = new NetError(e, NetError.ParseError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        onFail(error);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
