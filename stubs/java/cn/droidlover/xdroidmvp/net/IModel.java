// Stand-in for the XDroidMvp library (not served by any registry): the model contract the net layer checks.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
