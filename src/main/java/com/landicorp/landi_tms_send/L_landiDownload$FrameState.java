package com.landicorp.landi_tms_send;

/**
 * Nine named frame-field states, from STX through FRAMEETX, in declaration order.
 */
enum L_landiDownload$FrameState {
	STX,
	FRAMETYPE,
	FRAMENUMBER_HI,
	FRAMENUMBER_LO,
	FRAMELENGTH_HI,
	FRAMELENGTH_LO,
	FRAMEDATA,
	FRAMELRC,
	FRAMEETX
}
