// Stand-in for the XDroidMvp library (not served): holder of the bus event base (IBus).
package cn.droidlover.xdroidmvp.d;

public class b {

    /** Base of the events posted on the bus. */
    public abstract static class a_2 {
        public abstract int getTag();
    }
}
