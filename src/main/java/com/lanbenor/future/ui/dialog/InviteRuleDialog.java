/*
 * Shows the invite rules from a fixed layout in a centered dialog of 280 by 500 dp, closed by the
 * iv_rule_close image. showRule creates and shows it without returning it. The dialog takes no
 * data, so all of its content comes from the layout.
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
import android.widget.ImageView;

import com.lanbenor.future.R;

public class InviteRuleDialog extends Dialog implements View.OnClickListener {
    private Context context;
    ImageView ivClose;
    public static void showRule(Context context) {
        InviteRuleDialog commonDialog = new InviteRuleDialog(context);
        commonDialog.show();
    }

    public InviteRuleDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inivte_rule_dialog);

        // The width and height are fixed in dp rather than wrapped, so the layout's content has to
        // fit inside 280 by 500 dp. This runs after setContentView, where getWindow is ready.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//居中显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = cn.droidlover.xdroidmvp.kit.Kits.Dimens.dpToPxInt(context, 280.0F);//宽度280dp
        lp.height = cn.droidlover.xdroidmvp.kit.Kits.Dimens.dpToPxInt(context, 500.0F);//高度500dp
        window.setAttributes(lp);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rule_close: {
                dismiss();
                break;
            }
            default: {
                break;
            }
        }
    }

    private void initViews() {
        ivClose = (ImageView) findViewById(R.id.iv_rule_close);
        ivClose.setOnClickListener(this);
    }
}
