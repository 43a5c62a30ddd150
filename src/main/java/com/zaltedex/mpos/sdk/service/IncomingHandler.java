/*
 * Routes each message arriving at the background service to a worker chosen by message code: 101
 * confirms transactions, 102 uploads signatures, 301 uploads the IC script result, and 201
 * downloads firmware. Each worker gets the message's Bundle and is started with execute. Unknown
 * codes fall through to Handler's default handling.
 */
package com.zaltedex.mpos.sdk.service;

import android.os.Handler;
import android.os.Message;

import com.zaltedex.mpos.sdk.service.sync.FirmwareUpdateProcessor;
import com.zaltedex.mpos.sdk.service.sync.IcScriptUploadProcessor;
import com.zaltedex.mpos.sdk.service.sync.SignUploadTask;
import com.zaltedex.mpos.sdk.service.sync.TxnConfirmTask;

import java.lang.ref.WeakReference;

/**
 * <p>后台服务的消息进入引擎</p>
 */
class IncomingHandler extends Handler {
	/**
	 * Held weakly, so the handler, which the service's Messenger keeps alive, does not itself keep
	 * the service reachable.
	 */
	private final WeakReference<MPosService> serviceRef;

	public IncomingHandler(MPosService service) {
		serviceRef = new WeakReference<MPosService>(service);
	}

	@Override
	public void handleMessage(Message msg) {
		MPosService service = serviceRef.get();
		switch (msg.what) {

		case 101: {
			// 确认交易
			TxnConfirmTask taskTxnConfirm = new TxnConfirmTask(service, msg.getData());
			taskTxnConfirm.execute();
			break;
		}
		case 102: {
			// 上传电签
			SignUploadTask taskSignUpload = new SignUploadTask(service, msg.getData());
			taskSignUpload.execute();
			break;
		}
		case 301: {
			// IC-55域 脚本交易结果上传
			IcScriptUploadProcessor taskUpload = new IcScriptUploadProcessor(service, msg.getData());
			taskUpload.execute();
			break;
		}
		/* 升级固件 */
		case 201: {
			// Firmware updates also receive the service's own Messenger and the sender's replyTo;
			// the updater reports progress and the final result back through replyTo.
			FirmwareUpdateProcessor fu = new FirmwareUpdateProcessor(service,
					msg.getData(), service.getMessenger(), msg.replyTo);
			fu.execute();
			break;
		}
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
