/*
 * Caches the child views of one quote row, so the adapter looks them up once, in the constructor,
 * rather than on every bind. The fields are package-private so OrderListAdapter, in the same
 * package, can read and fill them directly.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ScrollViewCustom;

final class QuoteViewHolder {
     final OrderListAdapter adapter;
     ScrollViewCustom scrollView;
     Button cancelButton;
     TextView countView;
     TextView remarkView;
     TextView nameView;
     TextView noteView;
     TextView valueView;
     TextView amountView;
     TextView totalView;
     Button confirmButton;
     LinearLayout bottomBar;
     TextView premiumView;
     TextView messageView;
     TextView rateView;
     TableLayout detailTable;
     TableRow totalRow;
     
     /**
      * The row view must contain every id below. findViewById returns null for a missing id and
      * the cast passes null through, so the failure only shows when the field is used.
      */
     public QuoteViewHolder(OrderListAdapter orderListAdapter, View view) {
         adapter = orderListAdapter;
         nameView = (TextView) view.findViewById(R.id.psName);
         valueView = (TextView) view.findViewById(R.id.psValue);
         // Field names do not follow the ids (premiumView is Yuan, rateView is Bai, amountView is
         // Fen, countView is psNames), so match views by these assignments.
         premiumView = (TextView) view.findViewById(R.id.Yuan);
         rateView = (TextView) view.findViewById(R.id.Bai);
         amountView = (TextView) view.findViewById(R.id.Fen);
         countView = (TextView) view.findViewById(R.id.psNames);
         totalView = (TextView) view.findViewById(R.id.psValues);
         remarkView = (TextView) view.findViewById(R.id.psMessage);
         noteView = (TextView) view.findViewById(R.id.psValueName);
         // The view under this id must be a ScrollViewCustom, or the cast throws
         // ClassCastException.
         scrollView=(ScrollViewCustom) view.findViewById(R.id.scroll);
         detailTable=(TableLayout) view.findViewById(R.id.order_quote_table);
         confirmButton=(Button) view.findViewById(R.id.confirm_button);
         bottomBar=(LinearLayout) view.findViewById(R.id.order_quote_bottom);
         messageView=(TextView) view.findViewById(R.id.message_text);
         cancelButton=(Button) view.findViewById(R.id.message_cancel);
         // The total-premium row is kept as a TableRow, separate from detailTable, so it can be
         // handled on its own.
         totalRow=(TableRow) view.findViewById(R.id.table_totalPremium);
     }

}
