package com.lanbenor.future.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbenor.future.R;

import java.util.Timer;

/**
 * Countdown shown as eight single-digit TextViews, two each for days, hours, minutes and seconds.
 * Each digit's value is read back from its own text, so every one must hold an integer before the
 * first tick, or Integer.valueOf throws.
 */
public class RushBuyCountDownTimerView extends LinearLayout {
	private Context context;
	private TextView hourTensText;
	private TextView hourUnitText;
	private TextView dayTensText;
	private TextView dayUnitText;
	private TextView minTensText;
	private TextView minUnitText;
	private TextView secTensText;
	private TextView secUnitText;

	private Timer timer;

	// Counts the display down by one second for each message it receives
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message m) {

			tick();
		}
	};

	private int seconds = 0;
	private int minutes = 0;
	private int hours = 0;
	private int days = 0;

	public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.view_countdowntimer, this);

		hourTensText = (TextView) v.findViewById(R.id.tv_hour_decade);
		hourUnitText = (TextView) v.findViewById(R.id.tv_hour_unit);

		dayTensText = (TextView) v.findViewById(R.id.tv_day_decade);
		dayUnitText = (TextView) v.findViewById(R.id.tv_day_unit);

		minTensText = (TextView) v.findViewById(R.id.tv_min_decade);
		minUnitText = (TextView) v.findViewById(R.id.tv_min_unit);

		secTensText = (TextView) v.findViewById(R.id.tv_sec_decade);
		secUnitText = (TextView) v.findViewById(R.id.tv_sec_unit);
	}

	/**
	 * Can be called repeatedly; clearing the field makes later calls do nothing.
	 */
	public void cancelTimer(){
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Counts the displayed time down by one second. When every digit
	 * has run out, shows a toast, sets all digits to zero and cancels
	 * the timer. Always returns false.
	 */
	public Boolean tick() {
		// Each step borrows like subtraction by hand: a digit is decremented only when the one
		// below it wrapped from 0. Example: 00:01:00:00 becomes 00:00:59:59 after the seconds and
		// minutes digits wrap to 9, 5, 9, 5 and the hour unit drops from 1 to 0. The hour unit
		// wraps to 9 below 10, 20 hours, and to 3 (23 hours) only when borrowing from a day.
		if (decrementUnitDigit(
				secUnitText)) {
			if (decrementTensDigit(
					secTensText)) {
				if (decrementUnitDigit(
						minUnitText)) {
					if (decrementTensDigit(
							minTensText)) {
						if ("0".equals(hourTensText.getText().toString()) ? decrementCappedDigitByThree(
								hourUnitText) : decrementUnitDigit(hourUnitText)) {
							if (decrementCappedDigitByTwo(
									hourTensText)) {
								if (decrementUnitDigit(
										dayUnitText)) {
									// Reached only when every digit wrapped, which means the tick
									// started from all zeros. The wrapped values are then reset to
									// 0 and the timer is stopped.
									if (decrementCappedDigitByTwo(
											dayTensText)) {
										// If you time runs out...
										Toast.makeText(context, "时间到了", Toast.LENGTH_SHORT).show();

										dayTensText.setText("0");
										dayUnitText.setText("0");

										hourTensText.setText("0");
										hourUnitText.setText("0");

										minTensText.setText("0");
										minUnitText.setText("0");

										secTensText.setText("0");
										secUnitText.setText("0");

										cancelTimer();

										return false;
									}
								}
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Decrements a tens digit by 1, wrapping from 0 to 5.
	 *
	 * @param tensDigitTextView Tens digit TextView.
	 * @return true if the digit wrapped around
	 */
	private boolean decrementTensDigit(TextView tensDigitTextView) {
		int currDigit = Integer.valueOf(tensDigitTextView.getText().toString());
		currDigit = currDigit - 1;
		if (currDigit < 0) {
			tensDigitTextView.setText(5 + "");
			return true;
		} else {
			tensDigitTextView.setText(currDigit + "");
		}
		return false;
	}

	/**
	 * Decrements a unit digit by 1, wrapping from 0 to 9.
	 *
	 * @param unitDigitTextView Unit digit TextView.
	 * @return true if the digit wrapped around
	 */
	private boolean decrementUnitDigit(TextView unitDigitTextView) {
		int currDigit = Integer.valueOf(unitDigitTextView.getText().toString());
		currDigit = currDigit - 1;
		if (currDigit < 0) {
			unitDigitTextView.setText(9 + "");
			return true;
		} else {
			unitDigitTextView.setText(currDigit + "");
		}
		return false;
	}

	/**
	 * Decrements a digit by 1, wrapping from 0 to 3.
	 *
	 * @param minuteDigitTextView Digit TextView.
	 * @return true if the digit wrapped around
	 */
	private boolean decrementCappedDigitByThree(TextView minuteDigitTextView) {
		int currDigit = Integer.valueOf(minuteDigitTextView.getText().toString());
		currDigit = currDigit - 1;
		if (currDigit < 0) {
			minuteDigitTextView.setText(3 + "");
			return true;
		} else {
			minuteDigitTextView.setText(currDigit + "");
		}
		return false;
	}

	/**
	 * Decrements a digit by 1, wrapping from 0 to 2.
	 *
	 * @param minuteDigitTextView Digit TextView.
	 * @return true if the digit wrapped around
	 */
	private boolean decrementCappedDigitByTwo(TextView minuteDigitTextView) {
		int currDigit = Integer.valueOf(minuteDigitTextView.getText().toString());
		currDigit = currDigit - 1;
		if (currDigit < 0) {
			minuteDigitTextView.setText(2 + "");
			return true;
		} else {
			minuteDigitTextView.setText(currDigit + "");
		}
		return false;
	}

}
