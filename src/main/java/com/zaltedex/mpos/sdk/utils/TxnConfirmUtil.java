/*
 * Keeps transaction confirm keys across runs as empty marker files in a "confirm" directory on
 * external storage, the key itself carried DES-encrypted in the file name. saveConfirms encrypts
 * each key with sessionId plus one shared timestamp and appends that timestamp to the name;
 * loadConfirms lists the directory and decrypts each name; removeConfirm deletes one file by the
 * raw name loadConfirms returned as a map key. Decoding rebuilds the save key from sessionId and
 * the stored timestamp, so it needs the same sessionId that was used to save.
 */
package com.zaltedex.mpos.sdk.utils;

import android.os.Environment;

import com.zaltedex.mpos.sdk.config.StorageConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     交易confirm的文件缓存读写。每个confirm以加密后的文件名保存在SD卡的confirm目录下，可读取和删除。
 *
 *     SD卡不可用时不读写缓存。
 * </pre>
 */
public class TxnConfirmUtil {
    private static String logTag = "TxnConfirmUtil";

    /**
     * @param sessionId 用于对confirm文件名进行解密
     * @return 文件名到解密出的confirm值的映射；SD卡不可用时返回null
     */
    public static Map<String, String> loadConfirms(String sessionId) {
        Map<String, String> results = null;
        String confirmPath;

        // 1. SD卡不可用时不读取
        if (!SdCardUtils.isSdCardAvailable()) {
            AppLogger.logError(logTag, "load but isSDCardAvailable=false");
            // Null here means storage was unavailable; a missing directory instead gives an empty
            // map, since listFiles then returns null.
            return results;
        }

        // 2. 读取SDcard目录下的confirm文件，提取confirm
        confirmPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + StorageConstants.SAVE_DIR + "/confirm";
        File dir = new File(confirmPath);
        results = new HashMap<String, String>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // The map value is null when decoding cannot run, such as for a blank
                    // sessionId or a name without a hyphen.
                    results.put(
                            file.getName(),
                            decodeConfirmFileName(sessionId, file.getName()));
                }
            }
        }

        // 3. 返回confirm的值
        return results;

    }

    /**
     * <pre>
     *      1. SD卡不可用时不缓存
     *      2. 依次将confirm缓存在SDcard
     *      3. 存储confirm的文件名加密
     * </pre>
     * @param sessionId
     * @param confirmKeys
     */
    public static void saveConfirms(String sessionId, String... confirmKeys) {
        // 1. SD卡不可用时不缓存confirm
        if (!SdCardUtils.isSdCardAvailable()) {
            AppLogger.logError(logTag, "save but isSDCardAvailable=false");
            return;
        }

        // Nothing to save; returning here also skips creating the directory.
        if (confirmKeys == null || confirmKeys.length == 0) {
            return;
        }

        File file;
        FileOutputStream writeStream;
        // 2. 将confirm以文件缓存起来
        String confrimPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + StorageConstants.SAVE_DIR + "/confirm";
        try {
            File dirFile = new File(confrimPath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            // 时间戳，参与加密key并拼接在文件名后
            String dateTime = String.valueOf(Calendar.getInstance().getTimeInMillis());

            // 循环存多个confirm，文件名进行加密
            for (String confirmKey : confirmKeys) {

                // Every key in one call shares the same timestamp. If sessionId or the key is
                // blank, the plain key becomes the file name.
                file = new File(confrimPath + "/" + buildConfirmFileName(sessionId, dateTime, confirmKey));
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                // The file is left empty: the confirm value lives only in its name, and the stream
                // is closed right away.
                writeStream = new FileOutputStream(file);
                AppLogger.logDebugFormatted(logTag, "save OK, refNo={0},dir={1}", confirmKey, file.getName());
                writeStream.flush();
                writeStream.close();
            }
        } catch (IOException e) {
            AppLogger.logErrorWithThrowable(logTag, "save, exception={0}", e);
            e.printStackTrace();
        }
    }

    /**
     * @param fileName 要删除的confirm缓存文件名
     */

    public static boolean removeConfirm(String fileName) {
        String confrimPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + StorageConstants.SAVE_DIR + "/confirm";
        // Returns false when the file is missing; unlike load and save, this does not check the SD
        // card first.
        boolean deleted = new File(confrimPath + "/" + fileName).delete();
        AppLogger.logDebugFormatted(logTag, "remove, fileName={0}, OK={1}", fileName, deleted);
        return deleted;
    }

    /**
     * @param sessionId 与文件名中的时间戳一起作为解密key
     * @param fileName  confirm文件名，格式为 密文-时间戳
     * @return 解密出的confirm值
     */
    private static String decodeConfirmFileName(String sessionId, String fileName) {
        String confirmKey = null;
        if (StringUtil2.isBlank(sessionId) || StringUtil2.isBlank(fileName)) {
            return confirmKey;
        }

        // The first hyphen-separated part is the ciphertext and the second the timestamp, so at
        // least two parts are needed.
        String[] pair = fileName.split("-");
        if (pair.length >= 2)
            confirmKey = DesUtils.desDecrypt(sessionId + pair[1], pair[0]);

        return confirmKey;
    }

    /**
     * 构建confirm数据文件名。文件名组成：加密(sessionId+ dateTime,confirmKey) + "-" + dateTime
     */
    private static String buildConfirmFileName(String sessionId, String dateTime,
                                               String confirmKey) {

        // 任一参数为空时无法加密，直接返回confirmKey
        if (StringUtil2.isBlank(sessionId)
                || StringUtil2.isBlank(dateTime) || StringUtil2.isBlank(confirmKey)) {
            return confirmKey;
        }
        // The key is sessionId followed by the timestamp, e.g. "S1" and "123" give "S1123", and
        // the name becomes the ciphertext, "-", then "123".
        String desSecrtKey = sessionId + dateTime;

        return String.format("%s-%s",
                DesUtils.desEncrypt(desSecrtKey, confirmKey), dateTime);
    }

}
