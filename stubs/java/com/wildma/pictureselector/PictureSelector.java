// Stand-in for PictureSelector (com.wildma:PictureSelector, not served): starts picking one picture for a result.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {
    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** The picked file's path comes back to {@code activity}'s onActivityResult as the String extra "image_Path". */
    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** Opens the system picker. The stand-in does not crop: the picture is returned as picked. */
    public void selectPicture(boolean crop, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        activity.startActivityForResult(new Intent(activity, PictureSelectActivity.class), requestCode);
    }
}
