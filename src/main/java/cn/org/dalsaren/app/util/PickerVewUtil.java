/*
 * Shows wheel pickers for choosing one string from a list or a date, with shared colours, after
 * hiding the soft keyboard. The two showPickerView overloads feed the private setPickView. It
 * writes the chosen string into the TextView and preselects the row matching the view's current
 * text. The public setPickView leaves the result to the caller's listener, and the date pickers
 * pass the chosen time to the caller's listener.
 */
package cn.org.dalsaren.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.org.dalsaren.app.R;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PickerVewUtil {

	public static void showPickerView(Context context, String[] strings, TextView tv){
		// Arrays.asList wraps the array, so both overloads share the List path.
		setPickView(context, Arrays.asList(strings),tv);
	}

	public static void showPickerView(Context context, List<String> strings, TextView tv){
		setPickView(context, strings,tv);
	}

	private static void setPickView(final Context context, final List<String> strings, final TextView tv){
		hideInputKey(context);
		final OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// options1 is the row index in strings, so the TextView shows exactly the chosen
				// entry.
				tv.setText(strings.get(options1));
			}
		}).setSubmitColor(context.getResources().getColor(R.color.color_ff7200))
				.setCancelColor(context.getResources().getColor(R.color.color_666666))
				.setTextColorCenter(context.getResources().getColor(R.color.color_ff7200))
				.build();
		pvOptions.setPicker(strings);//一级选择器
		// Preselects the row equal to the TextView's current text, or the first row when nothing
		// matches.
		pvOptions.setSelectOptions(getSelectItem(strings,StringUtils.getTextValue(tv)));
		pvOptions.show();
	}

	/**
	 * No preselection here; the picker opens on its first row and the caller's listener handles
	 * the choice.
	 */
	public static void setPickView(final Context context, final List<String> strings, final OptionsPickerView.OnOptionsSelectListener listener){
		hideInputKey(context);
		final OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
				.setSubmitColor(context.getResources().getColor(R.color.color_ff7200))
				.setCancelColor(context.getResources().getColor(R.color.color_666666))
				.setTextColorCenter(context.getResources().getColor(R.color.color_ff7200))
				.build();
		pvOptions.setPicker(strings);//一级选择器
		pvOptions.show();
	}

	/**
	 * Picks year, month and day only, opening on today and never going past today.
	 */
	public static void showChoseBirthday(Context context, TimePickerView.OnTimeSelectListener listener){
		hideInputKey(context);
		Calendar selectedDate = Calendar.getInstance();//系统当前时间
		Calendar startDate = Calendar.getInstance();
		startDate.set(1950, 1, 1);
		Calendar endDate = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		// The upper bound is today's date, read from a fresh Calendar.
		endDate.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		//时间选择器
		TimePickerView pvTime = new TimePickerView.Builder(context, listener)
				.setType(TimePickerView.Type.YEAR_MONTH_DAY)
				.setDate(selectedDate)
				.setRangDate(startDate,endDate)
				.setSubmitColor(context.getResources().getColor(R.color.color_ff7200))
				.setCancelColor(context.getResources().getColor(R.color.color_666666))
				.setTextColorCenter(context.getResources().getColor(R.color.color_ff7200))
				.build();
		pvTime.show();
	}

	/**
	 * Picks year, month, day, hour and minute; the caller supplies the initial selection and the
	 * lower bound.
	 */
	public static void showChoseDate(Context context,Calendar selectedDate, Calendar startDate, TimePickerView.OnTimeSelectListener listener){
		hideInputKey(context);
		Calendar endDate = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		// The upper bound is one year, one month and one day after today, at 00:00. Calendar rolls
		// out-of-range fields over, so a December or month-end date moves into the next month or
		// year.
		endDate.set(c.get(Calendar.YEAR)+1,c.get(Calendar.MONTH)+1, c.get(Calendar.DAY_OF_MONTH)+1,0,0);
		//时间选择器
		TimePickerView pvTime = new TimePickerView.Builder(context, listener)
				.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
				.setDate(selectedDate)
				.setRangDate(startDate,endDate)
				.setSubmitColor(context.getResources().getColor(R.color.color_ff7200))
				.setCancelColor(context.getResources().getColor(R.color.color_666666))
				.setTextColorCenter(context.getResources().getColor(R.color.color_ff7200))
				.build();
		pvTime.show();
	}

	private static void hideInputKey(Context context){
		//pickerView 和软键盘冲突，所以这里强制把软键盘隐藏掉
		try{
			InputMethodManager mInputKeyBoard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Works only when context is an Activity with a focused view; otherwise the cast or
			// getCurrentFocus fails and the catch leaves the keyboard as it is.
			mInputKeyBoard.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){}
	}

	/**
	 * A linear scan with no early exit, so the last equal entry wins. For example, ["a","b","a"]
	 * with "a" gives 2, and no match gives 0.
	 */
	public static int getSelectItem(List<String> strings,String check){
		int select = 0;
		for (int i = 0;i<strings.size();i++){
			if (strings.get(i).equals(check)){
				select = i;
			}
		}
		return select;
	}

}
