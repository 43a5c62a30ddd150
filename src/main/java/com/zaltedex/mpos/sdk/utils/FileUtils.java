/*
 * Stores a one-line transaction record under the app's internal files directory. writeFileIfEmpty
 * writes content only into a new or empty file, and readFirstLine returns that file's first line
 * decoded as UTF-8. syncFile empties the file and forces it to disk. The trans variants resolve a
 * bare file name through buildTransPath before delegating.
 */
package com.zaltedex.mpos.sdk.utils;

import com.zaltedex.mpos.sdk.PosSdkManager;
import com.zaltedex.mpos.sdk.config.StorageConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtils {
	
	/**
	 * 写一行记录到空文件
	 * 
	 * @param filePath
	 * @param content
	 * @return 写入成功返回true，文件非空或出错返回false
	 */
	public static boolean writeFileIfEmpty(String filePath, String content) {

		if (filePath == null || content == null)
			return false;

		File file = null;
		
		try {

			file = new File(filePath);
			
			if (!file.exists()) {
				
				// If the path has no slash, lastIndexOf gives -1 and substring throws; the catch
				// below then returns false.
				String fileDirPath = filePath.substring(0, filePath.lastIndexOf("/"));
				// 创建交易数据目录
				(new File(fileDirPath)).mkdirs();

				// 创建交易数据记录文件
				file.createNewFile();
			}
			
		} catch (Exception e) {
			return false;
		}
		
		RandomAccessFile writer = null;
		boolean written = false;
		
		try {

			writer = new RandomAccessFile(file, "rw");

			// 先判断文件是否为空，是空文件写入一条记录，文件非空不写入
			if (writer.length() <= 0) {
				// 写入内容到文件中
				FileChannel channel = writer.getChannel();
				channel.write(ByteBuffer.wrap(content.getBytes("UTF-8")));
				channel.force(true); // 同步至磁盘
				written = true;
			}

		} catch (Exception e) {
			return false;
		} finally {
			if (null != writer) {
				try {
					writer.close();
				} catch (Exception e2) {
					// A failed close reports false even when the bytes were already written and
					// forced.
					written = false;
				}
			}
		}
		
		return written;

	}


	/**
	 * 块形式方式读取交易存储文件的第一行记录
	 * <p>读取应用内部存储文件的某行记录
	 *
	 * @return 记录行
	 */
	public static String readTransFile(String transFileName) {

		String filePath = buildTransPath(transFileName);
		return readFirstLine(filePath);
	}

	/**
	 * 读取某文件的首行记录
	 *
	 * @return 记录行
	 */
	public static String readFirstLine(String path) {

		String line = null;
		File file = new File(path);

		if (file.exists()) {

			RandomAccessFile ram = null;

			try {

				// rw 参数不能省略
				ram = new RandomAccessFile(file, "rw");
				if((line=ram.readLine())==null) return line;

				// readLine maps each byte to one char, so re-encoding as ISO8859-1 restores the
				// raw bytes, which are then decoded as UTF-8.
				line = new String(line.getBytes("ISO8859-1"), "UTF-8");

			} catch (IOException e) {
				line = null;
			} finally {
				try {
					if(ram!=null)
						ram.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return line;
	}

	/**
	 * 清空交易存储文件并强制写回到磁盘上
	 *
	 */
	public static void syncTransFile(String transFileName) throws IOException {

		String filePath = buildTransPath(transFileName);
		syncFile(filePath);
	}

	/**
	 * 清空某文件并强制写回到磁盘上
	 *
	 */
	public static void syncFile(String path) throws IOException {

		File file = new File(path);

		if (!file.exists()) {
			throw new FileNotFoundException();
		}

		// 强制将文件写回到磁盘上
		FileOutputStream fos = null;

		try {
			// Opening without append truncates the file to zero length; force then commits that
			// empty state to disk.
			fos = new FileOutputStream(path);
			FileChannel channel = fos.getChannel();
			channel.force(true);

		} finally {
			if (null != fos) {
				fos.close();
			}
		}
	}

	public static String buildTransPath(String transFileName) {

		StringBuilder filePathBuilder = new StringBuilder();
		// The result has the form filesDir/SAVE_DIR/trans/transFileName, all inside the app's
		// internal storage.
		filePathBuilder.append(PosSdkManager.getInstance().getContext().getFilesDir().getAbsolutePath());
		filePathBuilder.append("/");
		filePathBuilder.append(StorageConstants.SAVE_DIR);
		filePathBuilder.append("/");
		filePathBuilder.append("trans");
		filePathBuilder.append("/");
		filePathBuilder.append(transFileName);

		return filePathBuilder.toString();
	}

}
