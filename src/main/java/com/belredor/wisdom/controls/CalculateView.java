/*
 * Inflates a calculator keypad and runs a two-operand calculator over string state: the display
 * value, the stored first operand, the pending operator and a marker for whether the second
 * operand has begun. One shared click handler updates that state for each key and then reports the
 * display string to the listener, except when a repeated dot is ignored. Chained operators and the
 * equals key fold the pending operation through js, which formats results to two decimals.
 * setCalcBtnClickListener must be called before any key is pressed.
 */
package com.belredor.wisdom.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belredor.wisdom.R;
import com.belredor.wisdom.util.LogHelper;

import java.text.DecimalFormat;

public class CalculateView extends LinearLayout {

	/**
	 * First operand, captured when an operator is pressed with none pending and replaced by each
	 * computed result.
	 */
	private String bValueString = "";  
	/**
	 * Display value: "0" when idle, "-" while a negative number is being started, otherwise the
	 * typed digits or the last result.
	 */
	private String mValueString = "0";
	/**
	 * Pending operator: "+", "-", "*", "/", or empty when none is pending.
	 */
	private String Flag = "";
	/**
	 * Copy of Flag taken once the second operand begins; it is empty while an operator waits for
	 * its second operand, which tells the next digit or dot to clear the display first.
	 */
	private String bFlag = "";
	
	private CalcBtnClickListener mCalcBtnClickListener;

	public interface CalcBtnClickListener {
		public void calcbtnclike(String mValueString);
	}

	class button_clike implements OnClickListener {
		@Override
		public void onClick(View v) 
		{
			// The check runs before any state changes, so a press without a listener leaves the
			// calculator untouched.
			if (mCalcBtnClickListener == null) {
				throw new NullPointerException(
						"CalcBtnClickListener is null, we should called setCalcBtnClickListener()");
			}

			switch (v.getId()) {
			case R.id.calculate7:
			case R.id.calculate8:
			case R.id.calculate9:
			case R.id.calculate4:
			case R.id.calculate5:
			case R.id.calculate6:
			case R.id.calculate1:
			case R.id.calculate2:
			case R.id.calculate3:
			case R.id.calculate0:
				// A lone "0" is replaced, not extended, and that digit starts any pending second
				// operand. The first digit after an operator clears the display once, so the second
				// operand starts fresh.
				if ("0".equals(mValueString))
				{
					mValueString = "";
					bFlag = Flag;
				}
				else if (!"".equals(Flag) && "".equals(bFlag)) 
				{
					bFlag = Flag;
					mValueString = "";
				}
				// The appended digit is the button's own label. Without a dot the display is
				// capped at 11 characters, a leading "-" included; with a dot only two fractional
				// digits are accepted. Example: "12.3" accepts one more digit to become "12.34",
				// then ignores the rest.
				if (mValueString.indexOf(".")<0) 
				{
					if (mValueString.length()<11) mValueString = mValueString + ((Button)v).getText();
				}
				else 
				{
					String newvalue = mValueString.substring(mValueString.indexOf(".")+1);
					LogHelper.i(newvalue);
					if (newvalue.length()<2)  mValueString = mValueString + ((Button)v).getText();
				}
				break;
			case R.id.calculate_add:
			{
				// With no operator pending, the display becomes the first operand, a bare "-"
				// counting as 0, and "+" is stored; otherwise the pending operation is evaluated
				// and "+" becomes the next pending operator.
				if ("".equals(Flag))
				{
					if ("-".equals(mValueString))
					{
						bValueString = "0";
					}
					else {
						bValueString = mValueString;
					}
					Flag = "+";
				}
				else 
				{
					if ("-".equals(mValueString)) mValueString = "0";
					js("+");
				}
				
			}
				break;
			case R.id.calculate_subtract:
			{
				// Minus on "0" or "-" starts a negative number (after an operator, the second operand)
				// instead of acting as an operator.
				if ("0".equals(mValueString) || "-".equals(mValueString))
				{
					mValueString = "-";
					bFlag = Flag;
				}
				else if ("".equals(Flag))
				{
					if ("-".equals(mValueString))
					{
						bValueString = "0";
					}
					else {
						bValueString = mValueString;
					}
					
					Flag = "-";
				}
				else 
				{
					if ("-".equals(mValueString)) mValueString = "0";
					js("-");
				}
				
			}
				break;
			// Same handling as add: store the first operand, or fold the pending operation, then
			// make "*" pending.
			case R.id.calculate_multiply:
				if ("".equals(Flag))
				{
					if ("-".equals(mValueString))
					{
						bValueString = "0";
					}
					else
					{
						bValueString = mValueString;
					}
					
					Flag = "*";
				}
				else 
				{
					if ("-".equals(mValueString)) mValueString = "0";
					js("*");
				}
				
				
				break;
			case R.id.calculate_dot:
				// A dot right after an operator starts the second operand at "0.", as a digit does.
				if (!"".equals(Flag) && "".equals(bFlag))
				{
					bFlag = Flag;
					mValueString = "0";
				}
				if (mValueString.indexOf(".") < 0) {
					if ("0".equals(mValueString) || "-".equals(mValueString))
					{
						mValueString = "0.";
					}
					else
					{
						mValueString = mValueString + ".";
					}
				}
				else
				{
					// A second dot is ignored and returns early, so the listener is not called for
					// this press.
					return;
				}
				break;
			// Same handling as add, with "/" as the operator that becomes pending.
			case R.id.calculate_divide:
				if ("".equals(Flag))
				{
					if ("-".equals(mValueString))
					{
						bValueString = "0";
					}
					else
					{
						bValueString = mValueString;
					}
					
					Flag = "/";
				}
				else 
				{
					if ("-".equals(mValueString)) mValueString = "0";
					js("/");
				}
				
				break;
			// Resets the same four fields that Clear() resets.
			case R.id.calculate_C:
			{
				mValueString = "0";
				bValueString = "";
				Flag = "";
				bFlag = "";
			}
				break;
			// Evaluates only when an operator is pending and leaves none pending afterwards.
			// Example: 7, -, 2, = stores "7" as the first operand, clears the display for "2",
			// then js computes 7 - 2 and shows "5.00".
			case R.id.calculate_calc:
			{
				if (!"".equals(Flag))
				{
					if ("-".equals(mValueString)) mValueString = "0";
					js("");
				}
			}
				break;
			default:
				break;
			}
			mCalcBtnClickListener.calcbtnclike(mValueString);
		}
	}

	/**
	 * Applies the pending operator to the first operand and the display value and formats the
	 * result with "#.00", so 0.5 shows as ".50". The result becomes the new first operand, and
	 * _flag becomes the next pending operator (empty after equals). Clearing bFlag makes the next
	 * digit start a fresh second operand instead of extending the result.
	 */
	private void js(String _flag) 
	{
		DecimalFormat formatter = new DecimalFormat("#.00");
		if ("+".equals(Flag)) mValueString = formatter.format(Double.parseDouble(bValueString)+ Double.parseDouble(mValueString));
		else if ("-".equals(Flag)) mValueString = formatter.format(Double.parseDouble(bValueString)- Double.parseDouble(mValueString));
		else if ("*".equals(Flag)) mValueString = formatter.format(Double.parseDouble(bValueString)* Double.parseDouble(mValueString));
		else if ("/".equals(Flag))
		{
			// A zero divisor yields "0" instead of an infinite result.
			if (Double.parseDouble(mValueString) == 0)
			{
				mValueString = "0";
			}
			else
			{
				mValueString = formatter.format(Double.parseDouble(bValueString) / Double.parseDouble(mValueString));
			}
		}
		// Any result whose part before the dot is longer than 11 characters, a minus sign
		// included, is replaced by "0".
		if (mValueString.indexOf(".")<0) 
		{
			if (mValueString.length()>11) mValueString = "0";
		}
		else 
		{
			String newvalue = mValueString.substring(0,mValueString.indexOf("."));
			LogHelper.i(newvalue);
			if (newvalue.length()>11)  mValueString = "0";
		}
		
		Flag = _flag;
		bValueString = mValueString;
		bFlag = "";
	}

	/**
	 * Returns to the idle state: display "0", with no first operand and no pending operator.
	 */
	public void Clear() {
		bValueString = "";
		mValueString = "0";
		Flag = "";
		bFlag = "";	
	}

	public void setCalcBtnClickListener(CalcBtnClickListener listener) {
		mCalcBtnClickListener = listener;
	}

	/**
	 * Inflates the keypad into this layout and gives each of the 17 keys its own handler instance;
	 * all of them read and write this view's shared fields.
	 */
	public CalculateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.calculator_layout, this,true);

		findViewById(R.id.calculate0).setOnClickListener(new button_clike());
		findViewById(R.id.calculate1).setOnClickListener(new button_clike());
		findViewById(R.id.calculate2).setOnClickListener(new button_clike());
		findViewById(R.id.calculate3).setOnClickListener(new button_clike());
		findViewById(R.id.calculate4).setOnClickListener(new button_clike());
		findViewById(R.id.calculate5).setOnClickListener(new button_clike());
		findViewById(R.id.calculate6).setOnClickListener(new button_clike());
		findViewById(R.id.calculate7).setOnClickListener(new button_clike());
		findViewById(R.id.calculate8).setOnClickListener(new button_clike());
		findViewById(R.id.calculate9).setOnClickListener(new button_clike());
		findViewById(R.id.calculate_dot).setOnClickListener(new button_clike());
		findViewById(R.id.calculate_add).setOnClickListener(new button_clike());
		findViewById(R.id.calculate_subtract).setOnClickListener(new button_clike());
		findViewById(R.id.calculate_multiply).setOnClickListener(new button_clike());
		findViewById(R.id.calculate_divide).setOnClickListener(new button_clike());
		findViewById(R.id.calculate_calc).setOnClickListener(new button_clike());
		findViewById(R.id.calculate_C).setOnClickListener(new button_clike());
	}

}
