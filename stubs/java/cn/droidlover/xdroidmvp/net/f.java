// Stand-in for the XDroidMvp library (not served): XApi under the names most callers use.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.FlowableTransformer;

public class f {

    /** See {@link XApi#getScheduler()}. */
    public static <T> FlowableTransformer<T, T> c() {
        return XApi.getScheduler();
    }

    /** See {@link XApi#getApiTransformer()}. */
    public static <T extends IModel> FlowableTransformer<T, T> d() {
        return XApi.getApiTransformer();
    }
}
