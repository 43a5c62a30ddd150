/*
 * Holds the seven text views of one driver row, looked up by id once when the row is inflated, so
 * CarInfoDriItemAdapter can refill them on each reuse without searching the layout again.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

public final class CarInfoDriItemViewHolder {
  final CarInfoDriItemAdapter adapter;
  //序号
  TextView indexView;
  //姓名
  TextView nameView;
  //性别
  TextView sexView;
  //年龄
  TextView ageView;
  //驾照号码
  TextView licenseNoView;
  //领照日期
  TextView acceptDateView;
  //驾龄
  TextView yearsView;
  
  /**
   * Expects a view inflated from priv_driver_item, since every id looked up here belongs to that
   * layout.
   */
  public CarInfoDriItemViewHolder(CarInfoDriItemAdapter adapter, View itemView) {
    this.adapter=adapter;
    this.nameView=(TextView)itemView.findViewById(R.id.priv_driver_name);
    this.ageView=(TextView)itemView.findViewById(R.id.priv_driver_age);
    this.licenseNoView=(TextView)itemView.findViewById(R.id.priv_driver_license_no);
    this.acceptDateView=(TextView)itemView.findViewById(R.id.priv_driver_accept_date);
    this.yearsView=(TextView)itemView.findViewById(R.id.priv_driver_years);
    this.sexView=(TextView)itemView.findViewById(R.id.priv_driver_sex);
    this.indexView=(TextView)itemView.findViewById(R.id.priv_driver_index);
  }
}
