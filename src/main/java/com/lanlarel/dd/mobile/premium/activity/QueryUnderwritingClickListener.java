/*
 * Click handler on the index screen that closes the filter popup and starts an asynchronous
 * underwriting status query for one order. The request text is built from the order captured at
 * construction, and AsyncRequest is given an UndwrtStatusCallback that holds a reference to this
 * listener.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

import com.lanlarel.dd.mobile.net.AsyncRequest;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;

final class QueryUnderwritingClickListener
  implements View.OnClickListener
{
  final PrecisionCalIndexActivity activity;
  private final OrderVO orderVO;

  QueryUnderwritingClickListener(PrecisionCalIndexActivity paramPrecisionCalIndexActivity, OrderVO paramOrderVO)
  {
    this.activity = paramPrecisionCalIndexActivity;
    this.orderVO = paramOrderVO;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.filterPopup.isShowing())
      this.activity.filterPopup.dismiss();
    PrecisionCalIndexActivity localPrecisionCalIndexActivity = this.activity;
    String str = PrecisionCalIndexActivity.buildUnderInquiryRequest(this.orderVO);
    UndwrtStatusCallback localUndwrtStatusCallback = new UndwrtStatusCallback(this);
    new AsyncRequest(localPrecisionCalIndexActivity, "查询核保状态", str, localUndwrtStatusCallback).execute();
  }
}
