package com.zaltedex.mpos.sdk.adapter.model;

import android.content.Context;

import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;
import com.zaltedex.mpos.sdk.utils.ResourceIdUtils;

public class DeviceTypeListItem  extends BaseListItem<DeviceTypeEnum>{
	Context mCxt;
	public DeviceTypeListItem(Context mCxt,DeviceTypeEnum value){
		this.mCxt=mCxt;
		// With a null value only the context is set, so data and title stay null and icoId stays
		// 0.
		if(null!=value){
			this.data=value;			
			if(DeviceTypeEnum.I.equals(data)){
				this.icoId=ResourceIdUtils.getDrawableId(this.mCxt, "sdk_pos_1");
			}
			else if(DeviceTypeEnum.II.equals(data)){
				this.icoId=ResourceIdUtils.getDrawableId(this.mCxt, "sdk_pos_2");
			}
			else if(DeviceTypeEnum.III.equals(data)){
				this.icoId=ResourceIdUtils.getDrawableId(this.mCxt, "sdk_pos_3");
			}
			else if(DeviceTypeEnum.IV.equals(data)){
				this.icoId=ResourceIdUtils.getDrawableId(this.mCxt, "sdk_pos_4");
			}
			else if(DeviceTypeEnum.V.equals(data)){
				this.icoId=ResourceIdUtils.getDrawableId(this.mCxt, "sdk_pos_5");
			}
			else if(DeviceTypeEnum.VI.equals(data)){
				this.icoId=ResourceIdUtils.getDrawableId(this.mCxt, "sdk_pos_6");
			}
			
			this.title=this.data.getDesc();
		}
	}
	

}
