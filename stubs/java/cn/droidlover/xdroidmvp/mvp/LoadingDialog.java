// Stand-in for the XDroidMvp library (not served): the loading dialog of the MVP screens.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.app.ProgressDialog;

/** A plain progress dialog; one per screen, shown by show(...) and hidden by dismiss(). */
public class LoadingDialog {

    private final Activity activity;
    private ProgressDialog dialog;

    LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows the dialog with the message (null: no text). */
    public void show(String message, boolean cancelable) {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /** Hides the dialog if it is showing. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
