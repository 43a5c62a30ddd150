/*
 * An ERROR record goes through AppLogger into a log file, and that file is renamed to a past
 * minute's name so that sendLogs posts it. The test then checks the posted fields and that the
 * file was deleted. Both singletons are reset first so that neither carries state from earlier
 * tests.
 */
package com.zaltedex.mpos.sdk.utils.logcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zaltedex.mpos.sdk.PaymentTestBase;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.utils.AppLogger;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** SDK log lines: written to the minute's file each second; closed files posted to the log server and deleted. */
public class LogCatManagerTest extends PaymentTestBase {

	@Test
	public void logLinesAreFiledThenPostedAndTheirFileDeleted() throws Exception {
		Field manager = LogCatManager.class.getDeclaredField("instance");
		manager.setAccessible(true);
		manager.set(null, null); // a manager over this test's files folder
		// queues of this test: an answer Robolectric dropped from the main looper at the end of an
		// earlier test never finished its request, and Volley holds later posts to that address for it
		VolleyController.getInstance().getRequestQueue().stop();
		Field volley = VolleyController.class.getDeclaredField("instance");
		volley.setAccessible(true);
		volley.set(null, null);
		VolleyController.init(app);
		service();
		LogCatManager logs = LogCatManager.peekInstance();
		// The nanoTime suffix makes the text unique to this run, and the Chinese characters match
		// in fileWith only if the file was written as UTF-8.
		String message = "支付 " + System.nanoTime();
		AppLogger.logRecord(LogLevelEnum.ERROR, LogLabel.TRADE, "LogCatManagerTest", "run", message);
		// A one-element array is used because the lambda may only capture effectively final
		// locals.
		File[] written = new File[1];
		waitUntil(() -> (written[0] = fileWith(new File(logs.buildLogPath("")), message)) != null);
		File closed = new File(logs.buildLogPath("20260101000000.log"));
		assertEquals(true, written[0].renameTo(closed)); // as it is once its minute is over
		logs.sendLogs();
		waitUntil(() -> servers.logs.stream().anyMatch(line -> message.equals(line.get("message"))));
		Map<String, Object> line = servers.logs.stream().filter(l -> message.equals(l.get("message"))).findFirst().get();
		// One joined string checks all four fields at once, and shows that ERROR and TRADE arrive
		// as error and Trade.
		assertEquals("LogCatManagerTest run error Trade", line.get("className") + " " + line.get("method") + " "
				+ line.get("level") + " " + line.get("label"));
		assertFalse(closed.exists());
	}

	/**
	 * Returns the first file in dir whose UTF-8 text contains text, or null, which leaves the
	 * test's wait condition false.
	 */
	static File fileWith(File dir, String text) {
		for (File file : dir.listFiles()) {
			try {
				if (new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text)) {
					return file;
				}
			} catch (Exception e) {
				// a file the writer is replacing
			}
		}
		return null;
	}
}
