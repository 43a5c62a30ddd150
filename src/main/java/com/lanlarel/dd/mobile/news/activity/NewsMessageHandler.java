package com.lanlarel.dd.mobile.news.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/**
 * Handles message 0 on the main thread, which comes a second after the list reached its end:
 * starts the next page load, and removes the footer when a page is short.
 */
final class NewsMessageHandler extends Handler {
	final MyNewsActivity activity;

	NewsMessageHandler(MyNewsActivity mynewsactivity) {
		super();
		activity = mynewsactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		/**
		 * 加载更多
		 */
		case 0:
			// 更新起始条数
			activity.itemCount = activity.adapter.getCount();
			// 加载下一页
			new NewsLoadTask(activity).execute();
			// 重新计算条数
			activity.itemCount += 10;
			// 返回的条数不足一页，说明没有更多数据
			if (activity.loadedItems.size() != 10) {
				Toast.makeText(activity, "无更多数据！", 3000).show();
				activity.listView.removeFooterView(activity.footerView);
			}

			Log.i("ssss", "加载更多数据");
			break;
		default:
			break;
		}

	}
}
