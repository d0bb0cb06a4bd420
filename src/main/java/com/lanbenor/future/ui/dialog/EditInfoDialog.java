/*
 * Collects one line of text and reports it through DialogActionListener.onTextResult. showEditInfo
 * shows the dialog and returns it so a listener can be attached with setListener. Without a
 * listener, the confirm button does nothing.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbenor.future.R;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.ViewUtils;

public class EditInfoDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvTitle;
    private TextView tvSure;
    private EditText etInput;
    private String title;
    private String hint;

    /**
     * Only onTextResult is called on this listener. The dialog never dismisses itself, so closing
     * it after a result is up to the listener.
     */
    private DialogActionListener listener;


    public static EditInfoDialog showEditInfo(Context context, String title, String hint) {
        EditInfoDialog dialog = new EditInfoDialog(context, title, hint);
        dialog.show();
        return dialog;
    }

    public EditInfoDialog(@NonNull Context context, String title, String hint) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_info);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        etInput = (EditText) findViewById(R.id.edittext);

        tvSure.setOnClickListener(this);

        tvTitle.setText(title);
        etInput.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed before the empty check, so input of only spaces shows the prompt
        // toast and sends no callback.
        if (listener != null) {
            String text = ViewUtils.getTrimmedText(etInput);
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(context, "请先输入内容！");
                return;
            }
            listener.onTextResult(text);
        }
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

}
