/*
 * List row for a device link mode: the constructor stores the context and enum, picks a drawable
 * for BLUETOOTH or AUDIO, and takes the title from the enum's description.
 */
package com.zaltedex.mpos.sdk.adapter.model;

import android.content.Context;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;

public class DeviceLinkModeListItem  extends BaseListItem<DeviceLinkModeEnum>{
	Context mCxt;
	public DeviceLinkModeListItem(Context mCxt,DeviceLinkModeEnum value){
		this.mCxt=mCxt;
		// A null value leaves data and title null; a constant other than BLUETOOTH or AUDIO keeps
		// icoId at 0 but still gets a title.
		if(null!=value){
			this.data=value;			
			if(DeviceLinkModeEnum.BLUETOOTH.equals(data)){
				this.icoId=R.drawable.sdk_pos_bluetooth;
			}
			else if(DeviceLinkModeEnum.AUDIO.equals(data)){
				this.icoId=R.drawable.sdk_pos_audio;
			}
			
			this.title=this.data.getDesc();
		}
	}
	

}
