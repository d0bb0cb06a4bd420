// Stand-in for the XDroidMvp library (not served): image loader factory (ILFactory).
package cn.droidlover.xdroidmvp.e;

public class b {

    private static final ImageLoader LOADER = new ImageLoader();

    public static ImageLoader a() {
        return LOADER;
    }
}
