/*
 * Caches the nine text views of one PeccancyAdapter row, stored as the row view's tag.
 */
package com.lanlarel.dd.mobile.login.adapter;

import android.widget.TextView;

final class PeccancyViewHolder
{
  TextView serialNo;
  
  TextView regionCode;
  TextView peccancyDate;
  TextView peccancyPlace;
  TextView adjustRate;
  TextView peccancyAction;
  TextView adjustReason;
  TextView adjustRule;
  TextView isDeal;
  
}
