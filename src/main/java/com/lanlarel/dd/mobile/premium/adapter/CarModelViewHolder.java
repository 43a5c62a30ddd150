/*
 * Holds the six text views of a car model row, looked up once by id from car_model_row so that
 * CarModelAdapter can fill them directly.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

/**
 * 车型列表项的视图Holder。
 */
final class CarModelViewHolder {
  final CarModelAdapter adapter;
  /**
   * 车辆型号代码
   */
  TextView modelCodeView;
  /*
   * 车辆型号名称
   */
  TextView modelNameView;
	/*
	 * 变速器类型
	 */
	TextView derailleurView;
  /**
   * 车辆种类名称
   */
  TextView importFlagView;
  /**
   * 上市年份
   */
  TextView marketYearView;
  
  /**
   * 重置价格
   */
  TextView replacementValueView;


  /**
   * The transmission type goes into the view with id car_model_des; the other fields use ids named
   * after the values they show.
   */
  public CarModelViewHolder(CarModelAdapter adapter, View itemView) {
    this.adapter=adapter;
    
    this.modelNameView=(TextView)itemView.findViewById(R.id.car_model_name);
    this.derailleurView=(TextView)itemView.findViewById(R.id.car_model_des);
    
    this.modelCodeView=(TextView)itemView.findViewById(R.id.car_model_code);
    this.importFlagView=(TextView)itemView.findViewById(R.id.car_import_flag);
    this.marketYearView=(TextView)itemView.findViewById(R.id.car_market_year);
    this.replacementValueView=(TextView)itemView.findViewById(R.id.car_replacementValue);
  }
}
