// Stand-in for the XDroidMvp library (not served): XPresent under the names most presenters use.
package cn.droidlover.xdroidmvp.mvp;

public class f<V> extends XPresent<V> {

    /** See {@link #getV()}. */
    public V c() {
        return getV();
    }
}
