// Stand-in for the XDroidMvp library (not served): presenter base, attached to its screen by XActivity / XFragment.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> {

    private V view;

    void attachV(V view) {
        this.view = view;
    }

    void detachV() {
        view = null;
    }

    /** The attached screen (null once it is destroyed). */
    public V getV() {
        return view;
    }
}
