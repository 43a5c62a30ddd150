package com.landicorp.mpos.reader;

import static org.junit.Assert.assertEquals;

import com.landicorp.mpos.reader.zaltedex.ZalteDexReader;
import com.landicorp.mpos.util.ByteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The checks a frame from the reader passes before its status word and data are read. */
@RunWith(RobolectricTestRunner.class)
public class ReaderFrameTest {

	@Test
	public void framesFailingTheHeaderChecksGiveError19() {
		ZalteDexReader reader = ZalteDexReader.getInstance_2();
		final List<Integer> results = new ArrayList<Integer>();
		reader.testCommunicationLinkListener = new BasicReaderListeners.TestCommunicationLinkListener() {
			public void onTestCommunicationLinkSucc() {
				results.add(0x9000);
			}

			public void onError(int errorCode, String errorDescription) {
				results.add(errorCode);
			}
		};
		String[] frames = { "000000000000000000000000000000", frame(1, 2, "9000"), frame(0, 3, "9000"),
				frame(0, 1, "90"), frame(0, 2, "6A83"), frame(0, 2, "9000") };
		for (String frame : frames) {
			reader.mCommandId = 0xFF80020000L;
			reader.processResultOnReceive(ByteUtils.hexString2ByteArray(frame));
		}
		assertEquals(Arrays.asList(19, 19, 19, 19, 0x6A83, 0x9000), results);
	}

	static String frame(int channel, int length, String payload) {
		return String.format("%02X00000000000000000000000000%04X", channel, length) + payload;
	}
}
