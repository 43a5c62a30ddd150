/*
 * Opens the drivers screen from the coverages tab, with an owner and one driver already entered on
 * the car tab, and checks the rule for adding rows. It then reads the screen's result: result code
 * 2, and the request under "vo" whose privy list holds the owner (flag 001000) and then the driver
 * (000100), both of nature 3.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The drivers screen (驾驶员信息) the coverages tab opens. */
public class DriversTest extends QuoteScreens {

	@Test
	public void theDriversScreenShowsTheOwnerAndDriversAndHandsThemBack() {
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		car.insuredNameEdit.setText("王五");
		addDriver(quote, car, "赵一");
		quote.findViewById(R.id.kind_tb).performClick();
		button(page(PrecisionCal_KindInfo.class), "客户信息").performClick();
		PrecisionCal_ClientInfo drivers = open(quote, PrecisionCal_ClientInfo.class);
		assertEquals("王五", text(drivers, R.id.txt_driver_name));
		assertEquals(1, ((ListView) drivers.findViewById(R.id.driverListView)).getAdapter().getCount());
		// a new driver row is added only when the rows above are complete, up to three
		button(drivers, "添加驾驶员").performClick();
		button(drivers, "添加驾驶员").performClick();
		assertTrue(ShadowToast.showedToast("请完善已添加的驾驶员信息，再添加"));
		button(drivers, "删除驾驶员").performClick();
		// the birth year typed goes back as an age
		drivers.driverAgeEdit.setText("1980");
		button(drivers, "报价流程").performClick();
		assertEquals(2, shadowOf(drivers).getResultCode());
		PreciseQuoteRequestVO vo = (PreciseQuoteRequestVO) shadowOf(drivers).getResultIntent().getSerializableExtra("vo");
		List<String> privy = new ArrayList<String>();
		for (PrivyVO p : vo.getPrivy()) {
			privy.add(p.getInsuredFlag() + p.getInsuredName() + p.getInsuredNature());
		}
		assertEquals("[001000王五3, 000100赵一3]", privy.toString());
		// The birth year 1980 is sent back as an age, the current year minus 1980.
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1980), vo.getPrivy().get(0).getDriverAge());
	}
}
