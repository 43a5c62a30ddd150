/*
 * Tests, under Robolectric, that run the transfer classes against a simulated terminal attached to
 * a shadow Bluetooth socket. setUp gives each test a fresh socket and terminal. The terminal's
 * public fields naks, answers and badFrames choose how it misbehaves, and its files map holds what
 * arrived whole. One test sends a directory through L_tmsSend, one names a missing directory, one
 * drives L_landiDownload into each failure, and one feeds raw frames to its parser.
 */
package com.landicorp.landi_tms_send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.bluetooth.BluetoothSocket;

import com.lanlarel.stub.terminal.LandiTerminal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

@RunWith(RobolectricTestRunner.class)
public class L_tmsSendTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BluetoothSocket socket;
    private LandiTerminal terminal;

    @Before
    public void setUp() {
        socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket streams = Shadows.shadowOf(socket);
        // The terminal takes what the socket writes and feeds what the socket reads, so both sides
        // talk over this one socket.
        terminal = new LandiTerminal(streams.getOutputStreamSink(), streams.getInputStreamFeeder());
    }

    /** J15: every file of the directory reaches the terminal whole; a NAKed frame goes again. */
    @Test
    public void sendsEveryFileOfADirectory() throws Exception {
        File dir = tmp.newFolder("tms");
        byte[] a = write(new File(dir, "a.bin"), 1300), b = write(new File(dir, "b.txt"), 700);
        // One frame is refused once, so the send succeeds only if the refused frame is sent again.
        terminal.naks = 1;
        L_tmsSend send = new L_tmsSend(socket, dir.getPath());
        // The constructor does the whole send; errMsg is shown as the failure message if errCode
        // is not 0.
        assertEquals(send.errMsg, 0, send.errCode);
        assertArrayEquals(a, terminal.files.get("a.bin"));
        assertArrayEquals(b, terminal.files.get("b.txt"));
    }

    @Test
    public void missingDirectoryIsAPathError() {
        L_tmsSend send = new L_tmsSend(socket, new File(tmp.getRoot(), "none").getPath());
        assertEquals(1, send.errCode);
        assertEquals("path error", send.errMsg);
    }

    /** Returned and reported codes when the terminal stops answering, garbles or refuses. */
    @Test
    public void terminalFailures() throws Exception {
        socket.connect();
        File file = tmp.newFile("c.bin");
        write(file, 600);
        // Each pair is the value downLoad returns and the code passed to onDownloadError: a
        // terminal that answers only twice gives -5 and -8, one that never answers gives -2 and
        // -12, garbled frames give -2 and -9, and a NAK on every one of MAX_TRIES tries gives -5
        // and -5.
        terminal.answers = 2;
        assertFailure(file, -5, -8);
        terminal.answers = 0;
        assertFailure(file, -2, -12);
        terminal.answers = Integer.MAX_VALUE;
        terminal.badFrames = true;
        assertFailure(file, -2, -9);
        terminal.badFrames = false;
        terminal.naks = L_landiDownload.MAX_TRIES;
        assertFailure(file, -5, -5);
        // No failed transfer may leave a file in the terminal's map.
        assertTrue(terminal.files.isEmpty());
    }

    /** Frames may come in pieces; STX, LRC and ETX are checked; the file CRC is CRC-16/CCITT-FALSE. */
    @Test
    public void frameRules() throws Exception {
        socket.connect();
        L_landiDownload download = new L_landiDownload(socket, null);
        // STX 2, type 'M', then frame number 0x0007 and data length 0x0002 as two bytes each, the
        // data "hi", an XOR LRC over type through data (the zero bytes add nothing to it), and
        // finally ETX 3.
        byte[] message = {2, 'M', 0, 7, 0, 2, 'h', 'i', 'M' ^ 7 ^ 2 ^ 'h' ^ 'i', 3};
        // Fed as four bytes and then six, so the parser must keep a partial frame between calls.
        download.UnPackBluetoothFrame(message, 4);
        download.UnPackBluetoothFrame(java.util.Arrays.copyOfRange(message, 4, 10), 6);
        assertEquals(L_CommDataFormat.MESSAGE, download.mAnswer.getType());
        assertEquals(7, download.mAnswer.getFrameNum());
        assertEquals(2, download.mAnswer.getData().size());
        // Each pair is an index and a wrong value for the STX, the LRC and the ETX in turn, and
        // each must raise L_FrameParseException.
        for (int[] fault : new int[][] {{0, 0x7F}, {8, 0}, {9, 4}}) {
            byte[] bad = message.clone();
            bad[fault[0]] = (byte) fault[1];
            try {
                download.UnPackBluetoothFrame(bad, bad.length);
                fail("accepted a bad byte at " + fault[0]);
            } catch (L_FrameParseException expected) {
                // the parser starts over at the next STX
            }
        }
        download.downloadEnd();
        // 0x29B1 is the standard check value of CRC-16/CCITT-FALSE for the ASCII digits 1 to 9.
        assertEquals((short) 0x29B1, new L_CRC16().getCrc("123456789".getBytes(StandardCharsets.US_ASCII)));
    }

    private void assertFailure(File file, int returned, int reported) throws InterruptedException {
        // The queue lets the assertion wait up to five seconds for the reported code; if none
        // comes, poll returns null and the comparison fails.
        final BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        L_landiDownload download = new L_landiDownload(socket, file.getPath());
        // downLoad returns one code and reports another through the callback; a success would
        // report 0 through onDownloadComplete.
        assertEquals(returned, download.downLoad(file.getPath(), new L_DownloadCallback() {
            public void onDownloadComplete() {
                codes.add(0);
            }

            public void onDownloadError(int errorCode) {
                codes.add(errorCode);
            }

            public void onDownloadProgress(int current, int total) {
            }
        }));
        download.downloadEnd();
        assertEquals(Integer.valueOf(reported), codes.poll(5, TimeUnit.SECONDS));
    }

    private static byte[] write(File file, int size) throws IOException {
        byte[] bytes = new byte[size];
        // Seeding with the size gives each file the same bytes on every run, and the two files
        // different bytes.
        new Random(size).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return bytes;
    }
}
