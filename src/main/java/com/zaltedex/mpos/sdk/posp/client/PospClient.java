/*
 * Sends one request to a POSP server over a new TCP socket, reads back one framed reply, and
 * always closes the socket afterwards. Each reply begins with a two-byte length that counts the
 * 5-byte TPDU, the 6-byte header and the body; parseLength decodes it, and the body is that length
 * minus 11. sendPacket hands the body to PospResponseParser. sendRawBytes splits the reply into a
 * PospReply and derives a digest and a MAC block from fixed body offsets. Both methods turn
 * network failures into PospException in the same way.
 */
package com.zaltedex.mpos.sdk.posp.client;

import com.zaltedex.mpos.sdk.posp.PospException;
import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.PospResponseParser;
import com.zaltedex.mpos.sdk.posp.packet.MessagePacket;
import com.zaltedex.mpos.sdk.processor.digest.DigestUtil;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.DesUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class PospClient {

   /**
    * Set only by the two-argument constructor; with the no-argument constructor, host stays null
    * and port stays 0.
    */
   private String host;
   private int port;
   /**
    * One parser per client, reused by every sendPacket call.
    */
   private PospResponseParser responseParser = new PospResponseParser();

   public PospClient() {
   }

   public PospClient(String host, int port) {
      this.host = host;
      this.port = port;
   }

   public PospResponse sendPacket(MessagePacket msg) throws PospException {
      PospResponse result = null;
      Socket socket = null;
      OutputStream os = null;
      DataInputStream is = null;

      try {
         socket = new Socket(this.host, this.port);
         // Every read waits at most 60 seconds. A timeout throws SocketTimeoutException, which is
         // an IOException but not a SocketException, so it is reported as the IO failure.
         socket.setSoTimeout(60000);
         socket.setTcpNoDelay(true);
         is = new DataInputStream(socket.getInputStream());
         os = socket.getOutputStream();
         // msg.toBytes() is built twice, once for the log and once for the write; both calls give
         // the same framed bytes, length prefix included.
         AppLogger.logDebugFormatted("PospClient", "SEND: {0}", DesUtils.bytesToHex(msg.toBytes()));
         os.write(msg.toBytes());
         byte[] lengthBytes = new byte[2];
         // readFully blocks until both bytes arrive, and throws EOFException (an IOException) if
         // the server closes first.
         is.readFully(lengthBytes);
         int length = this.parseLength(lengthBytes);
         // A zero length means an empty reply, and the method then returns null without reading
         // any further.
         if (length != 0) {
            byte[] tpdu = new byte[5];
            is.readFully(tpdu);
            AppLogger.logDebugFormatted("PospClient", "RECEIVE: tpdu={0}", DesUtils.bytesToHex(tpdu));
            byte[] header = new byte[6];
            is.readFully(header);
            AppLogger.logDebugFormatted("PospClient", "RECEIVE: header={0}", DesUtils.bytesToHex(header));
            // Assumes the declared length covers at least the 11 bytes of TPDU and header; for
            // example, a length of 100 leaves an 89-byte body.
            byte[] body = new byte[length - tpdu.length - header.length];
            is.readFully(body);
            AppLogger.logDebugFormatted("PospClient", "RECEIVE: body={0}", DesUtils.bytesToHex(body));
            result = this.responseParser.parse(body);
            return result;
         } else {
            return result;
         }
      } catch (ConnectException e) {
         AppLogger.logError("PospClient", "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25");
         throw new PospException("\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", 2);
      } catch (UnknownHostException e) {
         AppLogger.logError("PospClient", "\u65e0\u6cd5\u8bbf\u95eePOSP\u670d\u52a1\u5668");
         throw new PospException("\u65e0\u6cd5\u8bbf\u95eePOSP\u670d\u52a1\u5668");
      } catch (SocketException e) {
         AppLogger.logError("PospClient", "\u8bbf\u95eePOSP\u670d\u52a1\u5668\u5931\u8d25");
         throw new PospException("\u8bbf\u95eePOSP\u670d\u52a1\u5668\u5931\u8d25");
      } catch (IOException e) {
         AppLogger.logError("PospClient", "\u8bbf\u95eePOSP\u670d\u52a1\u5668IO\u5931\u8d25");
         throw new PospException("\u8bbf\u95eePOSP\u670d\u52a1\u5668IO\u5931\u8d25");
      } finally {
         // An IOException raised while closing is printed and swallowed, so it never replaces the
         // method's return value or its PospException.
         try {
            if (is != null) {
               is.close();
            }

            if (os != null) {
               os.close();
            }

            if (socket != null) {
               socket.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Writes rawBytes unchanged and adds no framing of its own, unlike sendPacket, which sends
    * MessagePacket.toBytes.
    */
   public PospReply sendRawBytes(byte[] rawBytes) throws PospException {
      Socket socket = null;
      PospReply result = new PospReply();
      OutputStream os = null;
      DataInputStream is = null;
      try {
         socket = new Socket(this.host, this.port);
         socket.setSoTimeout(60000);
         socket.setTcpNoDelay(true);
         is = new DataInputStream(socket.getInputStream());
         os = socket.getOutputStream();
         AppLogger.logDebug("PospClient", DesUtils.bytesToHex(rawBytes));
         os.write(rawBytes);
         byte[] lengthBytes = new byte[2];
         is.readFully(lengthBytes);
         int i = this.parseLength(lengthBytes);
         if (i != 0) {
            result.tpdu = new byte[5];
            is.readFully(result.tpdu);
            result.header = new byte[6];
            is.readFully(result.header);
            result.body = new byte[i - result.tpdu.length - result.header.length];
            is.readFully(result.body);
            // Takes the low four bits of header byte 3; for example, a header byte of 0x4B gives a
            // txnFlag of 0x0B.
            result.txnFlag = (byte)(0x0F & result.header[3]);
            byte[] tmp = new byte[8];
            byte[] tmpkey = new byte[8];
            byte[] pin = new byte[3];
            // The body is read at fixed offsets: bytes 5–12, 28–35 and 36–38 feed the digest, and
            // byte 51 is read below. The body must therefore be at least 52 bytes long, or
            // arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(result.body, 5, tmp, 0, 8);
            System.arraycopy(result.body, 28, tmpkey, 0, 8);
            System.arraycopy(result.body, 36, pin, 0, 3);
            // tmp is turned into a String using the platform default charset, while pin and tmpkey
            // are passed in as uppercase hex from HexCodec.
            byte[] desfileData = DigestUtil.buildDigest(new String(tmp), HexCodec.toHex(pin), HexCodec.toHex(tmpkey));
            result.decryptedData = new byte[desfileData.length];
            System.arraycopy(desfileData, 0, result.decryptedData, 0, desfileData.length);
            result.statusFlag = new byte[1];
            System.arraycopy(result.body, 51, result.statusFlag, 0, 1);
            // computed block over the body without its trailing 8 bytes, followed by those 8 bytes
            byte[] macData = new byte[result.body.length - 8];
            System.arraycopy(result.body, 0, macData, 0, result.body.length - 8);
            macData = this.decodeBlock(macData);
            result.mac = new byte[16];
            // Requires decodeBlock to return at least 8 bytes.
            System.arraycopy(macData, 0, result.mac, 0, 8);
            System.arraycopy(result.body, result.body.length - 8, result.mac, 8, 8);

            return result;
         } else {
            // Unlike sendPacket, a zero length returns null rather than the PospReply created at
            // the start.
            return null;
         }
      } catch (ConnectException e) {
         AppLogger.logError("PospClient", "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25");
         throw new PospException("\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25", 2);
      } catch (UnknownHostException e) {
         AppLogger.logError("PospClient", "\u65e0\u6cd5\u8bbf\u95eePOSP\u670d\u52a1\u5668");
         throw new PospException("\u65e0\u6cd5\u8bbf\u95eePOSP\u670d\u52a1\u5668");
      } catch (SocketException e) {
         AppLogger.logError("PospClient", "\u8bbf\u95eePOSP\u670d\u52a1\u5668\u5931\u8d25");
         throw new PospException("\u8bbf\u95eePOSP\u670d\u52a1\u5668\u5931\u8d25");
      } catch (IOException e) {
         AppLogger.logError("PospClient", "\u8bbf\u95eePOSP\u670d\u52a1\u5668IO\u5931\u8d25");
         throw new PospException("\u8bbf\u95eePOSP\u670d\u52a1\u5668IO\u5931\u8d25");
      } finally {
         try {
            if (is != null) {
               is.close();
            }

            if (os != null) {
               os.close();
            }

            if (socket != null) {
               socket.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Returns null for null input. Otherwise it converts the hex string returned by
    * DesUtils.computeXorMac back into bytes.
    */
   private byte[] decodeBlock(byte[] data) {
      byte[] result = null;
      if (data != null) {
         String strSource = DesUtils.computeXorMac(data);
         result = DesUtils.hexToBytes(strSource);
      }

      return result;
   }

   // reads the two-byte big-endian length prefix
   private int parseLength(byte[] lengthBytes) {
      String str = DesUtils.bytesToHex(lengthBytes);
      int first = Integer.parseInt(str.substring(0, 2), 16);
      int second = Integer.parseInt(str.substring(2), 16);
      // For example, the bytes 0x01 0x2C become "012C", giving 1 * 256 + 44 = 300; the possible
      // range is 0 to 65535.
      return first * 256 + second;
   }
}
