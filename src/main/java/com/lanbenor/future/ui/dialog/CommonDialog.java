/*
 * Shows a title and a block of text in a centered dialog of fixed size with one close button.
 * showCommon creates and shows the dialog but does not return it, so the caller keeps no reference
 * to it.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanbenor.future.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String title;
    private String content;

    TextView tvTitle;
    TextView tvContent;
    TextView tvClose;


    public static void showCommon(Context context, String title, String content) {
        CommonDialog commonDialog = new CommonDialog(context, title, content);
        commonDialog.show();
    }

    public CommonDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.CommonDialog);
        this.title = title;
        this.content = content;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        // The window is set up after setContentView. Its width and height are fixed at 280 and 420
        // dp through Kits.Dimens.dpToPxInt instead of wrapping the content.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//居中显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = cn.droidlover.xdroidmvp.kit.Kits.Dimens.dpToPxInt(context, 280.0F);//宽度280dp
        lp.height = cn.droidlover.xdroidmvp.kit.Kits.Dimens.dpToPxInt(context, 420.0F);//高度420dp
        window.setAttributes(lp);
        // initViews must run before the texts are set because it assigns tvTitle and tvContent; in
        // the other order those fields would still be null.
        initViews();
        tvTitle.setText(title);
        tvContent.setText(content);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close: {
                dismiss();
                break;
            }
            default: {
                break;
            }
        }
    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
    }
}
