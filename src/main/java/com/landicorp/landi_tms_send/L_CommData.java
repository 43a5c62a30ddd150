/*
 * Holds one message passed over the link: a type byte from L_CommDataFormat, an optional byte-list
 * payload, a frame number and a flag for the last frame. The two-argument constructor drops the
 * payload for COMMAND and NAK, and the no-argument one starts as a COMMAND with no data; setType
 * and setData apply no such rule.
 */
package com.landicorp.landi_tms_send;

import java.util.List;

public class L_CommData {

	private byte Type;

	private List<Byte> Data;
  private int mFrameNum;
  private boolean mFrameOver;

	public L_CommData(byte _Type, List<Byte> _Data) {

		this.Type = _Type;
		// For these two types the given list is ignored, so getData returns null even when a list
		// was passed.
		if (this.Type == L_CommDataFormat.COMMAND || this.Type == L_CommDataFormat.NAK) {
			this.Data = null;
		} else {
			this.Data = _Data;
		}
	}

	public L_CommData() {
		Type = L_CommDataFormat.COMMAND;
		Data = null;
	}

	public byte getType() {
		return Type;
	}

	public void setType(byte type) {
		this.Type = type;
	}

	public void setData(List<Byte> data) {
		this.Data = data;
	}

	public List<Byte> getData() {
		return Data;
	}

  public int getFrameNum() {
    return mFrameNum;
  }

  public void setFrameNum(int mFrameNum) {
    this.mFrameNum = mFrameNum;
  }

  public boolean isFrameOver() {
    return mFrameOver;
  }

  public void setFrameOver(boolean mFrameOver) {
    this.mFrameOver = mFrameOver;
  }
}
