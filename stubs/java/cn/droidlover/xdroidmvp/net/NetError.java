// Stand-in for the XDroidMvp library (not served): a failed request, with its kind.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {

    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    /**
     * XDroidMvp's NetError also has NoDataError and BusinessError; this stub lacks them.
     */
    public static final int OtherError = 5;

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    /** The kind of error: ParseError, NoConnectError, AuthError or OtherError. */
    public int getType() {
        return type;
    }
}
