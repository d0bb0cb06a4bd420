// Stand-in for the XDroidMvp library (not served): the transformers every request chain composes.
package cn.droidlover.xdroidmvp.net;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class XApi {

    /** A reply whose model reports an auth error becomes a NetError of type AuthError; others pass. */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T model) {
                        // Only the auth check is made here; XDroidMvp's transformer also fails a
                        // null or isNull reply with NoDataError and a business error with
                        // BusinessError.
                        if (model.isAuthError()) {
                            return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
                        }
                        return Flowable.just(model);
                    }
                });
            }
        };
    }

    /** Requests run on the io scheduler, results arrive on the main thread. */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
