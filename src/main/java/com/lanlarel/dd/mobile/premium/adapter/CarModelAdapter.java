/*
 * Lists car models. getView inflates car_model_row with a new CarModelViewHolder, or takes the
 * holder from the reused view's tag, then writes the CarModelVO's name, transmission type, model
 * code, kind, market year and replacement value, each with its Chinese label or prefix.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.premium.domain.CarModelVO;

import java.util.List;

/**
 * 车型列表项
 */
public final class CarModelAdapter extends BaseAdapter {
  List<CarModelVO> models = null;
  LayoutInflater inflater = null;

  public CarModelAdapter(Context context, List<CarModelVO> models) {
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.models = models;
  }

  public int getCount() {
    return models.size();
  }

  public Object getItem(int i) {
    return models.get(i);
  }

  public long getItemId(int i) {
    // Every item reports id 0, so only the position tells rows apart.
    return 0;
  }

  public View getView(int i, View view, ViewGroup viewGroup) {
  	CarModelViewHolder holder=null;
  	if (view == null || view.getTag() == null) {
  		view = inflater.inflate(R.layout.car_model_row, null);
  		holder = new CarModelViewHolder(this,view);
  	} else {
  		holder = (CarModelViewHolder) view.getTag();
  	}
    
    CarModelVO model =  (CarModelVO) getItem(i);
    
    holder.modelNameView.setText(model.getModelName());
    // The transmission type is indented by three spaces, and further down the replacement value
    // gets a ￥ prefix: a value of 120000 shows as ￥120000.
    holder.derailleurView.setText("   "+model.getDerailleurType());
    holder.modelCodeView.setText("车型代码："+model.getModelCode());
    holder.importFlagView.setText("车辆种类: "+model.getImportFlag());
    holder.marketYearView.setText("上市年份: "+model.getMarketYear());
    holder.replacementValueView.setText("￥"+model.getReplacementValue());
    
    
    return view;
  }
  	
}
