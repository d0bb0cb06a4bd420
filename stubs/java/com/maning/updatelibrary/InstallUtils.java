// Stand-in for the MNUpdateAPK library (com.maning:updatelibrary, not served): its installer helper, of which only the download callback type is used.
package com.maning.updatelibrary;

/**
 * The real library's DownloadCallBack declares start, progress, complete and fail methods.
 */
public class InstallUtils {
    /** Download progress callback; it declares no callbacks, as nothing is downloaded through it. */
    public interface DownloadCallBack {
    }
}
