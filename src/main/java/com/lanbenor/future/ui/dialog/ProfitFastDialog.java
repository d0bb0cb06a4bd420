/*
 * A confirmation dialog whose title and message come from the caller. showProfitFast returns it so
 * a DialogActionListener can be attached. Both buttons close the dialog, and only iv_profit_f
 * informs the listener first.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanbenor.future.R;

public class ProfitFastDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvTitle;
    private String title;
    private TextView tvContent;
    private String content;
    private TextView btnClose;
    private TextView btnConfirm;

    private DialogActionListener listener;


    public static ProfitFastDialog showProfitFast(@NonNull Context context, String title ,String content) {
        ProfitFastDialog agreementDialog = new ProfitFastDialog(context, title ,content);
        agreementDialog.show();
        return agreementDialog;
    }

    public ProfitFastDialog(@NonNull Context context, String title ,String content) {
        super(context, R.style.CommonParentDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profit_fast);
        // initViews must run before the texts are set, since it assigns tvTitle and tvContent.
        initViews();
        tvTitle.setText(title);
        tvContent.setText(content);
    }


    private void initViews() {

        // btnClose is bound to iv_profit_z, which only dismisses. btnConfirm is bound to
        // iv_profit_f, which calls onPrimaryAction first; onClick tells them apart by id, not by
        // field.
        btnClose = (TextView) findViewById(R.id.iv_profit_z);
        btnConfirm = (TextView) findViewById(R.id.iv_profit_f);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);

        btnClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // onPrimaryAction is called before dismiss. A null listener skips the call, but the
            // dialog still closes.
            case R.id.iv_profit_f: {
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                dismiss();
                break;
            }
            case R.id.iv_profit_z: {
                dismiss();
                break;
            }
            default: {
                break;
            }
        }
    }
}
