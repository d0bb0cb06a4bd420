/*
 * A dialog that shows update text and lets the user copy the APK URL. When it is opened through
 * the static show, cancelling by back press or by an outside touch is turned off. onCreate binds
 * the views, sizes the window and sets the content text. Tapping the close text copies apkUrl to
 * the clipboard through ClipboardUtils.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanbenor.future.R;
import com.lanbenor.future.utils.ClipboardUtils;

public class UpdateApkDialog extends Dialog implements View.OnClickListener {

    private String content,apkUrl;
    private Activity activity;
    TextView contentText,closeText,progressText,infoText;
    private com.maning.updatelibrary.InstallUtils.DownloadCallBack updateListener;

    /**
     * Returns nothing, so callers keep no reference to the dialog.
     */
    public static void show(Activity context, String content,String apkUrl){
        UpdateApkDialog whiteToastDialog = new UpdateApkDialog(context,content,apkUrl);
        whiteToastDialog.setCancelable(false);
        whiteToastDialog.setCanceledOnTouchOutside(false);
        whiteToastDialog.show();
    }

    public UpdateApkDialog(@NonNull Activity context,String content,String apkUrl) {
        // Uses the default dialog theme, unlike the other dialogs here, which pass a style.
        super(context);
        this.content = content;
        this.activity = context;
        this.apkUrl = apkUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_apk);
        initViews();

        // An empty anonymous DownloadCallBack is stored in updateListener.
        updateListener = new com.maning.updatelibrary.InstallUtils.DownloadCallBack() {
        };

        contentText.setText(content);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_close:
                // Only copies the URL; the dialog stays open after the tap.
                ClipboardUtils.copyText(activity,apkUrl);
            break;
        }
    }

    private void initViews() {
       contentText = (TextView) findViewById(R.id.tv_content);
       closeText = (TextView) findViewById(R.id.tv_close);
       progressText = (TextView) findViewById(R.id.tv_progress);
       infoText = (TextView) findViewById(R.id.tv_info);

       // Only the close text is wired to onClick.
       closeText.setOnClickListener(this);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from Kits.Dimens.dpToPxInt with the activity and 280. The height wraps the content.
        lp.width = cn.droidlover.xdroidmvp.kit.Kits.Dimens.dpToPxInt(activity,280.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }
}
