/*
 * Runs one reminder check for NoticeService on a background thread. It reads the saved username,
 * posts a "remind"/"getAllRemind" request to the server's /mobile endpoint, and sums the reply's
 * reminder counts into the service's reminderCount. When the sum is above zero it posts a
 * notification that opens RemindActivity. It writes staffCode, serverUrl and reminderCount
 * directly into service fields and uses the notificationManager that NoticeService.onStart sets
 * before starting this thread.
 */
package com.lanlarel.dd.mobile.login.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.lanlarel.dd.mobile.jsonvo.IRemindAllVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.login.activity.R;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.remind.activity.RemindActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class NoticeFetchThread extends Thread
{
  final NoticeService service;

  NoticeFetchThread(NoticeService noticeService)
  {
	  service = noticeService;
  }

  public final void run() {
	  try {
				SharedPreferences sharedPreferences = service.getSharedPreferences("user",
						Context.MODE_PRIVATE);
				// A missing username becomes an empty staffCode, which is still sent.
				service.staffCode = sharedPreferences.getString("username", "");
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("staffCode", service.staffCode);
				
				String req = service.api.buildRequest("remind", "getAllRemind", params);
				
				service.serverUrl = service.getResources().getString(R.string.serverUrl);
						
				String resp = new HttpUtil().postForText(service.serverUrl+"/mobile", req, 40);
				try {
					// The reply is read twice: as a raw JSONObject for the data block and through
					// parseResult for the code. A reply that is not JSON throws here and skips the
					// notification.
					JSONObject jobj = new JSONObject(resp);
					ResultVO rVO = service.api.parseResult(resp);
					// reminderCount is reset only when the code is "1"; for any other code it
					// keeps the value from the last successful check, and the test below uses that
					// value.
					if (rVO.getCode() != null && "1".equals(rVO.getCode())) {
						
						service.reminderCount = 0;
						
						JSONObject job1 = jobj.getJSONObject("data");
						IRemindAllVO iRemindAllVO = new IRemindAllVO();
						// Only these four counts come from the reply; getString throws when a key
						// is absent, which ends the check without a notification.
						iRemindAllVO.setBirthdayReminds(job1.getString("birthdayReminds"));
						iRemindAllVO.setClaimReminds(job1.getString("claimReminds"));
						iRemindAllVO.setLicenseReminds(job1.getString("licenseReminds"));
						iRemindAllVO.setScheduleReminds(job1.getString("scheduleReminds"));
						// Null or empty counts become "0", so the sums below do not parse an empty
						// string; this also covers the five counts not read from the reply.
						if (iRemindAllVO.getBirthdayReminds() ==null || "".equals(iRemindAllVO.getBirthdayReminds())) {
							iRemindAllVO.setBirthdayReminds("0");
						}
						if (iRemindAllVO.getClaimReminds() == null || "".equals(iRemindAllVO.getClaimReminds())) {
							iRemindAllVO.setClaimReminds("0");
						}
						if (iRemindAllVO.getLicenseReminds() == null || "".equals(iRemindAllVO.getLicenseReminds())) {
							iRemindAllVO.setLicenseReminds("0");
						}
						if (iRemindAllVO.getRenewals() == null|| "".equals(iRemindAllVO.getRenewals())) {
							iRemindAllVO.setRenewals("0");
						}
						if (iRemindAllVO.getNextMonthRequest() == null ||"".equals(iRemindAllVO.getNextMonthRequest())) {
							iRemindAllVO.setNextMonthRequest("0");
						}
						if (iRemindAllVO.getSevenDaysUnRenewals() == null || "".equals(iRemindAllVO.getSevenDaysUnRenewals())) {
							iRemindAllVO.setSevenDaysUnRenewals("0");
						}
						if (iRemindAllVO.getTheDayUnRenewals() == null||"".equals(iRemindAllVO.getTheDayUnRenewals())) {
							iRemindAllVO.setTheDayUnRenewals("0");
						}
						if (iRemindAllVO.getQuitSevenDaysUnRenewals() == null || "".equals(iRemindAllVO.getQuitSevenDaysUnRenewals())) {
							iRemindAllVO.setQuitSevenDaysUnRenewals("0");
						}
						if (iRemindAllVO.getPredictQuitWins() == null || "".equals(iRemindAllVO.getPredictQuitWins())) {
							iRemindAllVO.setPredictQuitWins("0");
						}
						
						// A count that is not a whole number throws NumberFormatException, caught
						// below. Example: birthday "2", license "3" and the rest "0" give 5.
						service.reminderCount+=Integer.valueOf(iRemindAllVO.getBirthdayReminds()).intValue();
						service.reminderCount+=Integer.valueOf(iRemindAllVO.getClaimReminds()).intValue();
						service.reminderCount+=Integer.valueOf(iRemindAllVO.getLicenseReminds()).intValue();
						service.reminderCount+=Integer.valueOf(iRemindAllVO.getRenewals()).intValue();
						service.reminderCount+=Integer.valueOf(iRemindAllVO.getNextMonthRequest()).intValue();
						service.reminderCount+=Integer.valueOf(iRemindAllVO.getSevenDaysUnRenewals()).intValue();
						service.reminderCount+=Integer.valueOf(iRemindAllVO.getTheDayUnRenewals()).intValue();
						service.reminderCount+=Integer.valueOf(iRemindAllVO.getQuitSevenDaysUnRenewals()).intValue();
						service.reminderCount+=Integer.valueOf(iRemindAllVO.getPredictQuitWins()).intValue();
						
					}
					if (service.reminderCount > 0) {
						service.getText(R.string.app_name);
						Notification notification = new Notification(
								R.drawable.icon, null, System.currentTimeMillis());
						// The notification clears itself when tapped and plays the default sound.
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						// 给Notification添加声音
						notification.defaults = Notification.DEFAULT_SOUND;
						Intent intent = new Intent(service, RemindActivity.class);
						PendingIntent contentIntent = PendingIntent.getActivity(
								service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
						notification.setLatestEventInfo(service, "您有新的提醒消息", "",
								contentIntent);
						
						//点击通知打开的Activity
						Intent mIntent = new Intent(service,RemindActivity.class).putExtra("moodimg", R.drawable.icon);
						mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        		mIntent.putExtra("OK", "OK");
		        		Bundle bundle = new Bundle();
		        		bundle.putString("flag","");
		        		mIntent.putExtra("flag","");
		        		mIntent.putExtras(bundle);
		        		// FLAG_UPDATE_CURRENT with request code 0 refreshes the extras of a
		        		// matching PendingIntent already issued; this one becomes the tap action.
		        		contentIntent = PendingIntent.getActivity(service, 0, mIntent,
		        				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		        		notification.contentIntent = contentIntent;
						
						// The fixed id makes each new check replace the previous reminder
						// notification rather than add another.
						service.notificationManager.notify(R.layout.remindactivity, notification);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
}
