package com.landicorp.robert.comm.api;

import com.landicorp.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;

/**
 * Stand-in for the Landi link library's DeviceInfo (the library is not available): the channel a
 * device is reached on and its identifier (the Bluetooth address; none for the audio jack).
 */
public class DeviceInfo {

	private DeviceCommunicationChannel devChannel;

	private String identifier;

	public DeviceCommunicationChannel getDevChannel() {
		return devChannel;
	}

	public void setDevChannel(DeviceCommunicationChannel devChannel) {
		this.devChannel = devChannel;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
