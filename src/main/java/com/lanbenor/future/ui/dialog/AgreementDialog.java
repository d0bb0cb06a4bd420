/*
 * Shows the agreement screen and turns its four text buttons into DialogActionListener calls.
 * showAgreement creates, shows and returns the dialog so the caller can attach a listener
 * afterwards. The listener is read only when a button is clicked, so setting it after show still
 * takes effect.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanbenor.future.R;

/**
 * 模式对话框
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvClose;
    private TextView tvSave;
    private TextView tvServiceAgreement;
    private TextView tvPrivacyAgreement;

    /**
     * Optional, and every callback checks it for null first. With no listener, close and save
     * still dismiss the dialog, and the two agreement links do nothing.
     */
    private DialogActionListener listener;

    public static AgreementDialog showAgreement(@NonNull Context context) {
        AgreementDialog agreementDialog = new AgreementDialog(context);
        agreementDialog.show();
        return agreementDialog;
    }

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.CommonParentDialog);
        this.context = context;
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        initViews();
    }


    private void initViews() {
        tvClose = (TextView) findViewById(R.id.tv_ageement_close);
        tvSave = (TextView) findViewById(R.id.tv_ageement_save);
        tvServiceAgreement = (TextView) findViewById(R.id.tv_service_agreement);
        tvPrivacyAgreement = (TextView) findViewById(R.id.tv_yin_agreement);

        tvServiceAgreement.setOnClickListener(this);
        tvPrivacyAgreement.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close reports the text "close" through onTextResult and then dismisses, while save
        // dismisses without any callback.
        switch (v.getId()) {
            case R.id.tv_ageement_close: {
                if (listener != null) {
                    listener.onTextResult("close");
                }
                dismiss();
                break;
            }
            case R.id.tv_ageement_save: {
                dismiss();
                break;
            }
            // The service and privacy links keep the dialog open. The service link maps to
            // onPrimaryAction and the privacy link to onSecondaryAction with the fixed string "1".
            case R.id.tv_service_agreement: {
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                break;
            }
            case R.id.tv_yin_agreement: {
                if (listener != null) {
                    listener.onSecondaryAction("1");
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
