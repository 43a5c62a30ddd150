/*
 * Describes one device through its identity strings, type, link mode and pattern, plus capability
 * and status objects. The type and link-mode getters replace null with UNKNOWN and store it. The
 * capability checks combine the type's own flag with a Bluetooth link. equals and hashCode both
 * use device ID, terminal number, name, MAC, type, link mode and pattern. PSAM number, band,
 * attributes and status do not affect equality.
 */
package com.zaltedex.mpos.sdk.modle;

import android.content.Context;

import com.zaltedex.mpos.sdk.device.command.CommandFactory;
import com.zaltedex.mpos.sdk.device.command.handler.DefaultCommandFactory;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DevicePatternEnum;
import com.zaltedex.mpos.sdk.enums.DeviceTypeEnum;

import java.io.Serializable;

public class DeviceModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private DeviceTypeEnum deviceType;
	private DeviceLinkModeEnum linkMode;
	private String deviceName;
	private String deviceID;
	private String PsamNo;
	private String band;
	private String terminalNo;
	private String deviceMAC;
	/**
	 * Starts as READER, so unlike type and link mode it is non-null unless a caller sets it to
	 * null.
	 */
	private DevicePatternEnum devicePattern = DevicePatternEnum.READER;
	//蓝牙刷卡器支持能力项
	public DeviceAttribute deviceAttributes;
	//设备状态
	public DeviceStatus deviceStatus;
	
	
	public String getBand() {
		return band;
	}
	public void setBand(String band) {
		this.band = band;
	}
	public DeviceTypeEnum getDeviceType() {
		// The substituted UNKNOWN is written into the field, so after this call equals and
		// hashCode see UNKNOWN where they saw null before.
		if (deviceType == null) {
			deviceType = DeviceTypeEnum.UNKNOWN;
		}
		return deviceType;
	}
	public void setDeviceType(DeviceTypeEnum _deviceType) {
		deviceType = _deviceType;
	}
	public DeviceLinkModeEnum getLinkMode() {
		if (linkMode == null) {
			linkMode =DeviceLinkModeEnum.UNKNOWN;
		}
		return linkMode;
	}
	public void setLinkMode(DeviceLinkModeEnum _linkMode) {
		linkMode = _linkMode;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String _deviceName) {
		deviceName = _deviceName;
	}
	public String getDeviceID() {
		return deviceID;
	}
	public void setDeviceID(String _deviceID) {
		deviceID = _deviceID;
	}
	public String getPsamNo() {
		return PsamNo;
	}
	public void setPsamNo(String psamNo) {
		PsamNo = psamNo;
	}
	public String getTerminalNo() {
		return terminalNo;
	}
	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}
	public String getDeviceMAC() {
		return deviceMAC;
	}
	public void setDeviceMAC(String _deviceMAC) {
		deviceMAC = _deviceMAC;
	}
	public DevicePatternEnum getDevicePattern() {
		return devicePattern;
	}
	public void setDevicePattern(DevicePatternEnum devicePattern) {
		this.devicePattern = devicePattern;
	}
	public DeviceAttribute getDeviceAttributes() {
		return deviceAttributes;
	}
	public void setDeviceAttributes(DeviceAttribute deviceAttributes) {
		this.deviceAttributes = deviceAttributes;
	}
	public DeviceStatus getDeviceStatus() {
		return deviceStatus;
	}
	public void setDeviceStatus(DeviceStatus deviceState) {
		deviceStatus = deviceState;
	}
	//是否支持透传指令集
	public boolean supportPassthrough() {
		// Needs both the type's passthrough flag and a BLUETOOTH link; a null link mode becomes
		// UNKNOWN through the getter and yields false.
		return this.getDeviceType().supportPassthrough() && DeviceLinkModeEnum.BLUETOOTH.equals(this.getLinkMode());
	}
	/*
	 * 是否是同一终端
	 *  */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof DeviceModel)) {
			return false;
		}
		DeviceModel that = (DeviceModel) o;

		// Each string field uses the same null-safe pattern: both null counts as equal, and one
		// null against one set value counts as different.
		if (this.deviceID == null) {
			if (that.deviceID != null) {
				return false;
			}
		} else if (!this.deviceID.equals(that.deviceID)) {
			return false;
		}

		if (this.terminalNo == null) {
			if ( that.terminalNo != null) {
				return false;
			}
		} else if (!this.terminalNo.equals(that.terminalNo)) {
			return false;
		}

		if (this.deviceName == null) {
			if ( that.deviceName != null) {
				return false;
			}
		} else if (!this.deviceName.equals(that.deviceName)) {
			return false;
		}

		if (this.deviceMAC == null) {
			if (that.deviceMAC != null) {
				return false;
			}
		} else if (!this.deviceMAC.equals(that.deviceMAC)) {
			return false;
		}
		// Enums are compared by identity on the raw fields, so a null type and UNKNOWN are treated
		// as different.
		if (this.deviceType != that.deviceType) {
			return false;
		}
		if (this.linkMode != that.linkMode) {
			return false;
		}
		if(this.devicePattern != that.devicePattern){
			return false;
		}
		return true;
	}
	@Override
	public int hashCode() {
		// With every field null, each of the seven steps adds 0, so r ends as 31^7 kept to 32
		// bits, which is 1742810335.
		final int prime = 31;
		int r = 1;
		r = prime * r + ((deviceID == null) ? 0 : deviceID.hashCode());
		r = prime * r + ((terminalNo == null) ? 0 : terminalNo.hashCode());
		r = prime * r + ((deviceName == null) ? 0 : deviceName.hashCode());
		r = prime * r + ((deviceMAC == null) ? 0 : deviceMAC.hashCode());
		// Reads the raw enum fields, as equals does; a field that is still null hashes as 0.
		r = prime * r + ((deviceType == null) ? 0 : deviceType.getCode());
		r = prime * r + ((linkMode == null) ? 0 : linkMode.getCode());
		r = prime * r + ((devicePattern == null) ? 0 : devicePattern.getCode());
		return r;
	}

	@Override
	public String toString() {
		// Only type, link mode, name, ID, terminal number and MAC are printed.
		return "DeviceModel [deviceType=" + deviceType + ", linkMode="
				+ linkMode + ", deviceName=" + deviceName + ", deviceID="
				+ deviceID + ", terminalNo=" + terminalNo + ", deviceMAC="
				+ deviceMAC + "]";
	}

	/**
	 * 支持自定义打印内容（不做非空筛选）
	 */
	public boolean supportCustomPrint(){
		// Reads linkMode directly, so unlike supportPassthrough it never stores UNKNOWN; a null
		// link still gives false.
		return getDeviceType().supportCustomPrint() && DeviceLinkModeEnum.BLUETOOTH.equals(linkMode);
	}

	public CommandFactory getCommandFactory(Context context) {
		// A null context returns null instead of a factory, and each non-null call builds a new
		// DefaultCommandFactory.
		if (context == null) {
			return null;
		}
		return new DefaultCommandFactory(context);
	}
}
