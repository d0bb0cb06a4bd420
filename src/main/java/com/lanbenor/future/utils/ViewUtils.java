/*
 * Static helpers for views: reading trimmed EditText input, colouring a string in two parts,
 * drawing a view into a bitmap, and placing a compound drawable on one side of a TextView. They
 * keep no state and act only on the arguments given.
 */
package com.lanbenor.future.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ViewUtils {
  /**
   * 由于调用EidtText的getText().toString()方法时会出现空指针的可能,遂加以判断
   */
  public static String getTrimmedText(EditText editText) {
      // Returns null, never an empty string, for null or whitespace-only text, so callers must
      // check for null. Example: " ab " gives "ab", while three spaces give null.
      Editable text = editText.getText();

      if (text == null) {
          return null;
      } else {
          String trimedString = text.toString().trim();
          if (trimedString.length() <= 0) {
              return null;
          } else {
              return trimedString;
          }
      }
  }

  /**
   * 设置两段颜色分割的字符串
   *
   * @param hinge    分割点
   */
  public static void setTwoColorText(TextView textView, String text, int color1, int color2, int hinge) {
      // color1 covers the indexes before hinge and color2 covers the rest, and setSpan throws if
      // hinge falls outside 0 to text.length(). Example: "Total 5" with hinge 6 colours "Total "
      // with color1 and "5" with color2.
      SpannableStringBuilder style = new SpannableStringBuilder(text);
      style.setSpan(new ForegroundColorSpan(color1), 0, hinge, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      style.setSpan(new ForegroundColorSpan(color2), hinge, text.length(), Spannable
          .SPAN_EXCLUSIVE_EXCLUSIVE);
      textView.setText(style);
  }

  /**
   * 生成Bitmap
   */
  public static Bitmap captureView(View v) {
      int width = v.getWidth();
      int height = v.getHeight();

      // For a NestedScrollView, the bitmap takes the children's heights instead of its own so it
      // can hold the scrolled content. As a side effect the children's backgrounds become white.
      if (v instanceof NestedScrollView) {
          NestedScrollView view = ((NestedScrollView) v);
          height = 0;
          for (int i = 0; i < view.getChildCount(); i++) {
              height = height + view.getChildAt(i).getHeight();
              view.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
          }
      }

      // createBitmap throws for a zero width or height, so the view must already have been laid
      // out.
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      // Laying the view out again at the bitmap size lets a NestedScrollView draw its full content
      // height, but this also changes the view's real bounds.
      v.layout(0, 0, width, height);
      v.draw(canvas);

      return bitmap;
  }

  public static void setCompoundDrawable(Context context, TextView textView, int drawableOrir, int position) {
      Drawable drawable = ContextCompat.getDrawable(context, drawableOrir);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.

      // Any value other than 0, 1 or 2, including a negative one, puts the drawable at the bottom.
      if (position == 0)  //left
      {
          textView.setCompoundDrawables(drawable, null, null, null);
      } else if (position == 1)   //top
      {
          textView.setCompoundDrawables(null, drawable, null, null);
      } else if (position == 2)   //right
      {
          textView.setCompoundDrawables(null, null, drawable, null);
      } else          //bottom
      {
          textView.setCompoundDrawables(null, null, null, drawable);
      }
  }
}
