/*
 * A six-slot code entry view in which an edit field with a hidden cursor takes the typed text.
 * After each change the text is copied into content, and the listener is told whether it has
 * reached codeLength characters. Each character is then shown in its own slot text view, and slots
 * past the text length are cleared. getEditContent returns the latest copied text, which stays
 * null until the first edit.
 */
package com.lanbenor.future.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbenor.future.R;

/**
 * 验证码控件
 */

public class VerifyCodeView extends RelativeLayout{

    /**
     * Must match the six slot views fetched in the constructor, since the slot loop indexes
     * codeViews up to codeLength.
     */
    private static int codeLength = 6;
    private TextView[] codeViews;
    private EditText editText;
    private String content;
    private InputCompleteListener inputListener;

    public VerifyCodeView(Context context){
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_verify_code, this);

        codeViews = new TextView[codeLength];
        codeViews[0] = (TextView)findViewById(R.id.tv_0);
        codeViews[1] = (TextView)findViewById(R.id.tv_1);
        codeViews[2] = (TextView)findViewById(R.id.tv_2);
        codeViews[3] = (TextView)findViewById(R.id.tv_3);
        codeViews[4] = (TextView)findViewById(R.id.tv_4);
        codeViews[5] = (TextView)findViewById(R.id.tv_5);

        editText = (EditText)findViewById(R.id.edit_text_view);
        editText.setCursorVisible(false);
        setupTextWatcher();
    }

    private void setupTextWatcher(){
        editText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){

            }

            @Override
            public void afterTextChanged(Editable s){
                content = editText.getText().toString();
                if (inputListener != null) {
                    // The listener runs before the slots are redrawn, so inside onComplete content
                    // is current while the slots may still show the previous text. Text longer
                    // than codeLength also counts as complete.
                    if (content.length() >= codeLength) {
                        inputListener.onComplete();
                    }else{
                        inputListener.onIncomplete();
                    }
                }
                // For example, with content "123" slots 0–2 show 1, 2 and 3 and slots 3–5 are
                // blanked. Characters past index 5 are never displayed.
                for(int i = 0; i < codeLength; i++){
                    if (i < content.length()) {
                        codeViews[i].setText(String.valueOf(content.charAt(i)));
                    } else {
                        codeViews[i].setText("");
                    }

                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputListener) {
        this.inputListener = inputListener;
    }

    public String getEditContent() {
        return content;
    }

    public interface InputCompleteListener {

        void onComplete();

        void onIncomplete();
    }

}
