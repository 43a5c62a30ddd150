/*
 * Watches a date field in PrecisionCal_AddDriver and, on every text change, parses the text as a
 * yyyy-MM-dd date and writes the whole number of years between that date and now into the
 * activity's validityEdit field.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

final class AgeTextWatcher
	implements TextWatcher
{
	final PrecisionCal_AddDriver activity;

	AgeTextWatcher( PrecisionCal_AddDriver precisioncal_adddriver )
	{
		this.activity = precisioncal_adddriver;
	}

	public final void onTextChanged( CharSequence charsequence, int i, int j, int k )
	{
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
		try
		{
			// The current time is read before setTime overwrites the same Calendar with the parsed
			// date, because both values come from this one instance.
			long l = calendar.getTimeInMillis();
			calendar.setTime(simpledateformat.parse(charsequence.toString()));
			// The millisecond difference is divided by the constant, and that quotient is then
			// integer-divided by 365 for display. A future date gives zero or a negative number.
			// Text that does not parse leaves validityEdit unchanged.
			k = (int)((l - calendar.getTimeInMillis()) / 0x5265c00L);
			activity.validityEdit.setText(String.valueOf(k / 365));
		}
		catch (ParseException parseexception)
		{
			parseexception.printStackTrace();
		}
	}

	public final void beforeTextChanged( CharSequence charsequence, int i, int j, int k )
	{
	}

	public final void afterTextChanged( Editable editable )
	{
	}
}
