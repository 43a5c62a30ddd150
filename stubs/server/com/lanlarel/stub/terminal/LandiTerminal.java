package com.lanlarel.stub.terminal;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for a device: the Landi terminal at the far end of the Bluetooth socket that
 * com.landicorp.landi_tms_send.L_landiDownload sends files to. It runs over the streams of
 * Robolectric's BluetoothSocket shadow (getOutputStreamSink: what the app writes;
 * getInputStreamFeeder: what the app reads) and speaks the protocol that L_landiDownload's class
 * comment sets out: it acknowledges each good frame, NAKs a bad one or one out of order, keeps the
 * file once its size and CRC check out, and answers in the ways a test asks for (NAKs, silence,
 * frames with a wrong LRC).
 */
public class LandiTerminal extends Thread {
    private static final int STX = 0x02, ETX = 0x03, ACK = 'A', NAK = 'N';

    /** Files taken, by name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Frames still answered; at 0 the terminal goes on reading but answers nothing. */
    public volatile int answers = Integer.MAX_VALUE;
    /** NAKs given to data frame 1 of each file before it is taken. */
    public volatile int naks;
    /** Answers carry a wrong LRC. */
    public volatile boolean badFrames;

    private final DataInputStream in;
    private final OutputStream out;

    public LandiTerminal(InputStream fromApp, OutputStream toApp) {
        // The JDK pipe wakes a waiting reader once a second unless the writer flushes, which a
        // Bluetooth stream needs not do: look for bytes every millisecond for a while first.
        in = new DataInputStream(new FilterInputStream(fromApp) {
            @Override
            public int read() throws IOException {
                await();
                return super.read();
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                await();
                return super.read(b, off, len);
            }

            private void await() throws IOException {
                for (int i = 0; i < 1000 && available() == 0; i++) {
                    pause(1);
                }
            }
        });
        out = toApp;
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        String name = null;
        int size = 0, crc = 0, next = 0, naksLeft = 0;
        ByteArrayOutputStream file = null;
        try {
            while (true) {
                if (in.readUnsignedByte() != STX) {
                    continue;
                }
                byte[] head = new byte[5];
                in.readFully(head);
                byte[] data = new byte[((head[3] & 0xFF) << 8) | (head[4] & 0xFF)];
                in.readFully(data);
                int lrc = in.readUnsignedByte(), etx = in.readUnsignedByte();
                int type = head[0], number = ((head[1] & 0xFF) << 8) | (head[2] & 0xFF);
                int sum = 0;
                for (byte b : head) sum ^= b & 0xFF;
                for (byte b : data) sum ^= b & 0xFF;
                boolean ok = lrc == sum && etx == ETX;
                if (ok && type == 'A') {                      // handshake: a new file may come
                    file = null;
                } else if (ok && type == 'P') {               // size(4) crc(2) name
                    size = ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
                    crc = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
                    name = new String(data, 6, data.length - 6, StandardCharsets.UTF_8);
                    file = new ByteArrayOutputStream();
                    next = 1;
                    naksLeft = naks;
                } else if (ok && type == 'D' && file != null && number == next) {
                    if (number == 1 && naksLeft > 0) {
                        naksLeft--;
                        ok = false;
                    } else {
                        file.write(data);
                        next++;
                    }
                } else if (ok && type == 'S' && file != null && number == next) {
                    byte[] got = file.toByteArray();
                    ok = got.length == size && crc16(got) == crc;
                    if (ok) files.put(name, got);
                    file = null;
                } else {
                    ok = false;
                }
                answer(ok ? ACK : NAK, number);
            }
        } catch (IOException e) {
            // the app's side is gone
        }
    }

    private void answer(int type, int number) throws IOException {
        if (answers <= 0) {
            return;
        }
        answers--;
        byte[] frame = {STX, (byte) type, (byte) (number >> 8), (byte) number, 0, 0, 0, ETX};
        frame[6] = (byte) (type ^ frame[2] ^ frame[3] ^ (badFrames ? 0x5A : 0));
        // The JDK pipe refuses a write for as long as the app's last reader thread has ended and
        // the next one has not read yet.
        for (int tries = 0; ; tries++) {
            try {
                out.write(frame);
                out.flush();
                return;
            } catch (IOException e) {
                if (tries == 100) throw e;
                pause(10);
            }
        }
    }

    private static void pause(long ms) throws IOException {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new java.io.InterruptedIOException();
        }
    }

    /** CRC-16, polynomial 0x1021, start 0xFFFF, no reflection, no final XOR. */
    private static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
