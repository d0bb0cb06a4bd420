/*
 * Builds a row of eight bordered TextView cells and lays a transparent, cursorless EditText over
 * the whole row. The EditText takes focus and keyboard input. After every change its text is
 * copied character by character into the cells, and the listener hears whether all eight places
 * are filled. The EditText is the only store of the code, so getPhoneCode reads it straight back.
 */
package com.lanbenor.future.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbenor.future.R;

/**
 * 邀请码输入控件: eight cells, one character each. Typing goes into a transparent EditText laid
 * over the cells, as in VerifyCodeView.
 */
public class PhoneCode extends FrameLayout {

    /**
     * This single constant sets the number of cells, the length filter and the completion test.
     */
    private static final int CODE_LENGTH = 8;
    private final TextView[] cells = new TextView[CODE_LENGTH];
    private final EditText editText;
    private OnInputListener inputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setTextColor(ContextCompat.getColor(context, R.color.black));
            GradientDrawable border = new GradientDrawable();
            // The stroke is one density-independent pixel wide but never narrower than one
            // physical pixel.
            border.setStroke(Math.max(1, (int) density), ContextCompat.getColor(context, R.color.gray_cccccc));
            border.setCornerRadius(4 * density);
            ViewCompat.setBackground(cell, border);
            // Zero width with weight 1 shares the row equally among the cells. Each cell is 40dp
            // tall with 2dp of margin on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
            params.leftMargin = (int) (2 * density);
            params.rightMargin = (int) (2 * density);
            row.addView(cell, params);
            cells[i] = cell;
        }
        // The row goes in first so that the EditText added after it lies on top and receives
        // touches.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        ViewCompat.setBackground(editText, null);
        editText.setPadding(0, 0, 0, 0);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // TYPE_CLASS_TEXT allows letters as well as digits.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The filter caps input at eight characters, so the loop below never sees a longer text.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // For example, text "AB" shows A and B in the first two cells and clears the
                    // other six.
                    cells[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // Every change fires one of the two callbacks. Only an eight-character text counts
                // as complete, and deleting one character from it fires onInputIncomplete. A
                // listener set later is not told about text already entered.
                if (inputListener != null) {
                    if (code.length() == CODE_LENGTH) {
                        inputListener.onInputComplete(code);
                    } else {
                        inputListener.onInputIncomplete();
                    }
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * The text entered so far; "" before any input, never null.
     */
    public String getPhoneCode() {
        return editText.getText().toString();
    }

    public interface OnInputListener {

        void onInputComplete(String code);

        void onInputIncomplete();
    }
}
