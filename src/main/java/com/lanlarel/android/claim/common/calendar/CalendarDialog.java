/*
 * A date picker dialog built entirely in code from three WheelViews for year, month and day, plus
 * confirm, clear and cancel buttons. onCreate builds the views, picks label padding from the
 * screen width, and hides wheels according to the type. It then positions the wheels from
 * initialDate or the current date, and only after that attaches the listeners. The year and month
 * change listeners resize the day wheel through getDaysInMonth, which moves this dialog's single
 * Calendar. The button listeners read the wheel and callback fields directly.
 */
package com.lanlarel.android.claim.common.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * 日历
 */
public final class CalendarDialog extends Dialog {

	private Context context;

	/**
	 * Values for the type argument of the constructors. onCreate treats any other value as an
	 * error and dismisses the dialog.
	 */
	public static int TYPE_FULL = 1;
	public static int TYPE_YEAR_MONTH = 2;
	public static int TYPE_MONTH = 3;

	/** The names callers use for these types: a full date, or a year and month. */
	public static int DEFAULT_MODE = TYPE_FULL;
	public static int DATE_MODE = TYPE_FULL;
	public static int MODE_DATE = TYPE_FULL;
	public static int MODE_MONTH = TYPE_YEAR_MONTH;
	public static int MONTH_MODE = TYPE_YEAR_MONTH;

	/**
	 * Shared with getDaysInMonth, which moves it. It holds the construction time only until that
	 * first call.
	 */
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Split on hyphens into year, month and, for the full type, day. A null or empty value means
	 * the current date.
	 */
	private String initialDate = "";
	CalendarSelectListener callback;
	/**
	 * Both bounds are overwritten by each constructor. The year wheel's index is the year minus
	 * minYear.
	 */
	private int maxYear = 2050;
	private int type = -1;
	private int minYear = 1997;
	private boolean isDismissed = false;
	private String title;
	private Button confirmButton;
	/**
	 * Strings of spaces used as wheel labels, so they only reserve room beside each number.
	 * onCreate resets them by screen width.
	 */
	private String yearPadding = "";
	private String monthPadding = "  ";
	String dayPadding = "";
	private int monthCount = 12;
	private Button clearButton;
	private Button cancelButton;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	/**
	 * paramString is the title, paramInt1 and paramInt2 are the max and min year, paramString2 is
	 * the initial date and paramInt3 is the type. Months run from 1 to 12.
	 */
	public CalendarDialog(Context paramContext,
			CalendarSelectListener paramCalendarSelectListener,
			String paramString, int paramInt1, int paramInt2,
			String paramString2, int paramInt3) {
		super(paramContext);
		this.context = paramContext;
		this.callback = paramCalendarSelectListener;
		this.maxYear = paramInt1;
		this.minYear = paramInt2;
		this.title = paramString;
		this.initialDate = paramString2;
		this.type = paramInt3;
	}

	/**
	 * Same as the other constructor, except that the month wheel runs from 1 to monthCount.
	 */
	public CalendarDialog(Context paramContext,
			CalendarSelectListener paramCalendarSelectListener,
			String paramString1, int paramInt1, int paramInt2,
			String paramString2, int monthCount, int paramInt3) {
		super(paramContext);
		this.context = paramContext;
		this.callback = paramCalendarSelectListener;
		this.maxYear = paramInt1;
		this.minYear = paramInt2;
		this.title = paramString1;
		this.initialDate = paramString2;
		this.type = paramInt3;
		this.monthCount = monthCount;
	}

	private LinearLayout createLayout(int orientation) {
		LinearLayout localLinearLayout = new LinearLayout(this.context);
		localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		localLinearLayout.setOrientation(orientation);
		return localLinearLayout;
	}

	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
		requestWindowFeature(1);

		LinearLayout rootLayout = createLayout(1);
		LinearLayout titleLayout = createLayout(0);
		LinearLayout linearLayout2 = createLayout(0);
		LinearLayout linearLayout3 = createLayout(0);
		this.yearWheel = new WheelView(this.context);
		this.dayWheel = new WheelView(this.context);
		// Buttons get 100x65 dp with weight 1, so the three share the row equally. Wheels get
		// 100x100 dp.
		LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(
				dpToPx(100.0F), dpToPx(65.0F));
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(
				dpToPx(100.0F), dpToPx(100.0F));
		this.yearWheel.setLayoutParams(localLayoutParams2);
		this.dayWheel.setLayoutParams(localLayoutParams2);
		localLayoutParams1.weight = 1.0F;
		LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(
				-1, -2);
		localLayoutParams3.gravity = 1;
		// The byte constructor fixes this wheel's text width at two characters, whatever
		// monthCount is.
		this.monthWheel = new WheelView(this.context, (byte) 0);
		this.monthWheel.setLayoutParams(localLayoutParams2);
		TextView titleView = new TextView(this.context);
		titleView.setTextSize(18.0F);
		if ((this.title == null) || (this.title.equals("")))
			titleView.setText("选择日期");
		else {
			titleView.setText(this.title);
		}
		titleView.setGravity(Gravity.CENTER);
		this.confirmButton = new Button(this.context);

		this.confirmButton.setText("完成");

		this.confirmButton.setLayoutParams(localLayoutParams1);
		this.confirmButton.setPadding(0, 5, 0, 5);
		this.clearButton = new Button(this.context);

		this.clearButton.setText("清空");

		this.clearButton.setLayoutParams(localLayoutParams1);
		this.clearButton.setPadding(0, 5, 0, 5);
		this.cancelButton = new Button(this.context);

		this.cancelButton.setText("取消");

		this.cancelButton.setLayoutParams(localLayoutParams1);
		this.cancelButton.setPadding(0, 5, 0, 5);
		// UI布局构造函数
		linearLayout2.addView(this.yearWheel);
		linearLayout2.addView(this.monthWheel);
		linearLayout2.addView(this.dayWheel);
		linearLayout3.addView(this.confirmButton);
		linearLayout3.addView(this.clearButton);
		linearLayout3.addView(this.cancelButton);
		linearLayout3.setBackgroundResource(R.drawable.layout_bg);
		titleLayout.addView(titleView, localLayoutParams3);
		linearLayout3.setPadding(0, 5, 0, 5);
		rootLayout.addView(titleLayout);
		rootLayout.addView(linearLayout2);
		rootLayout.addView(linearLayout3);
		rootLayout.setBackgroundResource(R.drawable.layout_bg);

		setContentView(rootLayout);

		// The Context must be an Activity or this cast fails. The width is in pixels: 720 or more
		// gives the widest padding, while below 480 the year label stays empty and the month label
		// stays at two spaces.
		int width = ((Activity) this.context).getWindowManager()
				.getDefaultDisplay().getWidth();
		if (width >= 720) {
			this.yearPadding = "         ";
			this.monthPadding = "        ";
			this.dayPadding = "       ";
		} else if ((width >= 480) && (width < 720)) {
			this.yearPadding = "        ";
			this.monthPadding = "       ";
			this.dayPadding = "   ";
		} else {
			this.dayPadding = "";
		}
		// 添加年
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(
				this.minYear, this.maxYear);
		this.yearWheel.setAdapter(yearAdapter);
		this.yearWheel.setLabel(this.yearPadding);
		// 添加月
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(1,
				this.monthCount);
		this.monthWheel.setAdapter(monthAdapter);
		this.monthWheel.setLabel(this.monthPadding);
		this.monthWheel.setCyclic(false);
		// 添加日
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(1, 31, "%02d");
		this.dayWheel.setAdapter(dayAdapter);
		this.dayWheel.setLabel(this.dayPadding);
		this.dayWheel.setCyclic(true);
		// Labelled so that an unknown type can skip the date setup after dismissing, while the
		// listener wiring after the block still runs.
		typeSetup: {
			if (this.type != TYPE_FULL) {
				// The month-only type hides year and day but keeps the clear button. The
				// year-month type hides the clear button and the day wheel.
				if (this.type == TYPE_MONTH) {
					this.dayWheel.setVisibility(View.GONE);
					this.yearWheel.setVisibility(View.GONE);
					this.monthWheel.setLabel(" " + this.monthPadding + " ");
				} else if (this.type != TYPE_YEAR_MONTH) {
					Toast.makeText(this.context, "没有这个日期类型", 123).show();
					dismiss();
					break typeSetup;
				} else {
					this.clearButton.setVisibility(View.GONE);
					this.dayWheel.setVisibility(View.GONE);
					this.yearWheel.setLabel(" " + this.yearPadding + " ");
					this.monthWheel.setLabel(" " + this.monthPadding + " ");
				}
			}
			// With no initial date the wheels show the current year and month, with the day set to
			// that month's last day; for example, a 30-day month selects index 29. The year and
			// month are read before getDaysInMonth moves the shared calendar. A year outside the
			// range is ignored by the non-cyclic year wheel, which stays on its first item.
			if ((this.initialDate == null) || (this.initialDate.equals("")))
			// 如果初始化时间没有设置则设置默认时间为现在
			{
				int year = calendar.get(java.util.Calendar.YEAR);
				int month = calendar.get(java.util.Calendar.MONTH) + 1;
				this.monthWheel.setCurrentItem(month - 1);
				this.yearWheel.setCurrentItem(year - this.minYear);
				int days = getDaysInMonth(year, month);
				this.dayWheel.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
				this.dayWheel.setLabel(this.dayPadding);
				this.dayWheel.setCyclic(true);
				this.dayWheel.setCurrentItem(days - 1);
			} else {
				try {
					// Expects hyphen-separated numeric parts. A missing part or a non-number
					// throws, which leads to the toast and dismiss below. The day part is read
					// only for the full type.
					String[] dateValues = this.initialDate.split("-");
					int year = Integer.parseInt(dateValues[0]);
					int month = Integer.parseInt(dateValues[1]);
					// With minYear 1997, the year 2000 is index 3.
					this.yearWheel.setCurrentItem(year - this.minYear);
					this.monthWheel.setCurrentItem(month - 1);

					if (this.type == TYPE_FULL) {
						int days = getDaysInMonth(year, month);
						this.dayWheel.setAdapter(new NumericWheelAdapter(1,
								days, "%02d"));
						this.dayWheel.setLabel(this.dayPadding);
						this.dayWheel.setCyclic(true);
						// The day wheel is cyclic by now, so an out-of-range day wraps. Day 31 in
						// a 30-day month gives index 30, which becomes 0, that is, day 1.
						this.dayWheel.setCurrentItem(Integer
								.parseInt(dateValues[2]) - 1);
					}
				} catch (Exception localException1) {
					Toast.makeText(this.context, "参数传递错误", 123).show();
					dismiss();
				}
			}
		}
		// Attached only after the initial positions are set, so those setCurrentItem calls do not
		// trigger the day-wheel resize.
		this.yearWheel.addChangingListener(new YearChangeListener(this));
		this.monthWheel.addChangingListener(new MonthChangeListener(this));
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));
		this.clearButton.setOnClickListener(new ClearClickListener(this));
	}

	/**
	 * Sets day 1 together with the year and the zero-based month, so the calendar sits inside the
	 * target month before its actual maximum is read. For example, year 2000 and month 2 give 29.
	 */
	final int getDaysInMonth(int year, int month) {
		this.calendar.set(year, month - 1, 1);
		return this.calendar
				.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
	}

	/**
	 * Rounds density times dp to the nearest pixel: at density 1.5, 100 dp gives 150.
	 */
	private int dpToPx(float paramFloat) {
		return (int) (getContext().getResources().getDisplayMetrics().density
				* paramFloat + 0.5F);
	}
}
