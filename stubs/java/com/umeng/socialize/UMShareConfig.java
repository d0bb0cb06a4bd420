// Stand-in for Umeng share (not served): share and sign-in options.
package com.umeng.socialize;

public class UMShareConfig {
    /** The stand-in answers every sign-in from the account settings, so this option changes nothing. */
    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
