/*
 * Downloads one image on a background thread into the FileManager image directory. When the file
 * then exists, it saves the file name through FileSaver under a welcome-image key chosen by type
 * "1", "2" or "3".
 */
package com.lanlarel.dd.mobile.login.service;

import com.lanlarel.dd.mobile.login.activity.R;
import com.lanlarel.dd.mobile.net.Constants;
import com.lanlarel.dd.mobile.net.FileManager;
import com.lanlarel.dd.mobile.net.FileSaver;
import com.lanlarel.dd.mobile.net.HttpUtil;

import java.io.File;

/**
 * 图片下载线程
 */
final class ImageDownloadThread extends Thread {
	final ImageService service;
	String url = "";
	String type = "";
	
	public ImageDownloadThread(ImageService service, String url, String type) {
		this.service = service;
		this.url = url;
		this.type = type;
	}
	
	@Override
	public void run() {
		if (url.equals("") || type.equals("")) {
			return ;
		}
		FileManager fileMgr = new FileManager(); 
		String imageDir = fileMgr.getImageDir(); 
		// The name is the text after the last slash: "/img/a.png" gives "a.png".
		String fileName = url.substring(url.lastIndexOf("/")+1, url.length());
		String imagePath = imageDir + "/" + fileName;
		
		try {
			// The old copy is deleted first, so the existence check below reflects only this
			// download.
			new FileManager().deleteFile(imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new HttpUtil().downloadImage(service.getResources().getString(R.string.serverUrl)+url, imagePath);
		File file = new File(imagePath);
		if(file.exists()){
			FileSaver fs = new FileSaver(service);
			try {
				// Any other type still downloads the file but records no name.
				if (type.equals("1")) {
					fs.save(Constants.WELCOME_IMAGE_1, fileName);
				} else if (type.equals("2")) {
					fs.save(Constants.WELCOME_IMAGE_2, fileName);
				} else if (type.equals("3")) {
					fs.save(Constants.WELCOME_IMAGE_3, fileName);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
