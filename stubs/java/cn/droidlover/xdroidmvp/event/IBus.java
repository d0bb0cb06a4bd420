// Stand-in for the XDroidMvp library (not served): holder of the bus event base (IBus).
package cn.droidlover.xdroidmvp.event;

public class IBus {

    /** Base of the events posted on the bus. */
    public abstract static class AbsEvent {
        public abstract int getTag();
    }
}
