// Stand-in for the XDroidMvp library (not served): image loader factory (ILFactory).
package cn.droidlover.xdroidmvp.imageloader;

public class ILFactory {

    private static final ILoader LOADER = new ILoader();

    public static ILoader getLoader() {
        return LOADER;
    }
}
