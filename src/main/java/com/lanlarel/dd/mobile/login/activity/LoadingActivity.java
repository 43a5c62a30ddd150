/*
 * Runs the startup splash. It shows a cached welcome image, plays the loading animation and sends
 * a "ui/welcome" request off the UI thread. The reply sets nextStep, operateType and the list of
 * login widgets, and up to three posters are queued for download through ImageService. A worker
 * thread reports back through handler with a what 1 message. jumpToNext then opens the login or
 * main screen, but only once ready is true.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.AutoUpdater;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.jsonvo.MenusDataVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.login.service.ImageService;
import com.lanlarel.dd.mobile.net.ApiRequest;
import com.lanlarel.dd.mobile.net.BitmapUtil;
import com.lanlarel.dd.mobile.net.Constants;
import com.lanlarel.dd.mobile.net.DateUtil;
import com.lanlarel.dd.mobile.net.DialogHelper;
import com.lanlarel.dd.mobile.net.FileManager;
import com.lanlarel.dd.mobile.net.FileSaver;
import com.lanlarel.dd.mobile.net.HttpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: LoadingActivity 
 * @Description: TODO(系统启动画面) 
 */
public class LoadingActivity extends BaseActivity implements Runnable{

	ImageView loadingView;
	private ImageView splashView;
	TelephonyManager telephonyManager;
	AnimationDrawable loadingAnimation;

	/**
	 * Defaults to "0". It is replaced by the "isLogin" extra whenever the launching intent carries
	 * extras, and Bundle.getString yields null when that key is absent.
	 */
	private  String isLogin="0";
	boolean ready=false;
	String resultText="";
	String nextStep="";
	private String elements="";
	String extraInfo="";
	String operateType="";
	private String sessionKey="";
	private String tokenKey="";

	ImageButton skipButton;
	MenusDataVO  menusData;
	FileSaver fileSaver;
	AutoUpdater requestTask=null;
	
	private DateUtil helper=new DateUtil();
	String subscriberId="";

	/**
	 * Built during construction on the UI thread, so messages that sendResult posts from the
	 * background request are handled back on that thread.
	 */
	public  Handler handler=new LoadingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading);
		sessionKey=DateUtil.currentTimestamp();
		//获得SIM卡的IMSI码
		if(getSystemService(Context.TELEPHONY_SERVICE)!=null){
			telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			if(telephonyManager!=null){
				subscriberId = telephonyManager.getSubscriberId();
			}
		}
		try{
			skipButton=(ImageButton)findViewById(R.id.splash_skip); 
		}catch(Exception ex){ex.printStackTrace();}

		splashView=(ImageView)findViewById(R.id.welcome_img);
		loadingView=(ImageView)findViewById(R.id.loading_view);
		// The layout must give loading_view an AnimationDrawable background, otherwise this cast
		// throws and the activity cannot start.
		loadingAnimation=(AnimationDrawable)loadingView.getBackground();
		fileSaver=new FileSaver(this);
		requestTask=new AutoUpdater(this,"P1025","",new UpdateCallback(this));

		if(getIntent()!=null&&getIntent().getExtras()!=null){
			isLogin=getIntent().getExtras().getString("isLogin");
		}
		FileManager fileMgr=new FileManager();
		String filePath=fileMgr.getImageDir();
		//查询Logo
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) { 
			// The stored splash name is relative to the image directory. If the named file is
			// gone, the key is reset to "" so later launches skip the lookup. Nothing is read when
			// external storage is not mounted, and any error just leaves the layout's default
			// image.
			try{				
				FileSaver fileSaver=new FileSaver(this);
				String titleLogo=fileSaver.load(Constants.WELCOME_IMAGE_KEY, "");
				if(!titleLogo.equals("")){
					File file=new File(filePath+"/"+titleLogo);
					if(file.exists()){
						BitmapUtil.setScaledImage(splashView,this,filePath+"/"+titleLogo);
					}else{
						FileSaver saver= new FileSaver(this);
						saver.save(Constants.WELCOME_IMAGE_KEY, "");
					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}


		splashView.setOnTouchListener(new SplashTouchListener(this));
		splashView.setOnClickListener(new SkipClickListener(this));

		skipButton.setOnClickListener(new SkipClickListener(this));

		"0".equals(isLogin);
		new Thread(new StartupTask(this)).start();
	}

	@Override
	public void run() {
		try{
			ApiRequest req = new ApiRequest();
			Map<String,String> paramMap=null;
			paramMap=new HashMap<String,String>();
			paramMap.put("sysCde", "1001");
			paramMap.put("phoneCode","1");			
			String body=ApiRequest.buildRequest("ui","welcome", paramMap);
			String result = null; 
			JSONObject retObj;
			ResultVO resultVO;
			JSONObject dataObj;
			HttpUtil http = new HttpUtil();
			try {
				// Any failure from here on drops into the catch below, such as no connection,
				// unparsable JSON, or a reply without "data", "next" or "operateType". That catch
				// still reports success with the login screen as the next step, so the splash
				// never waits on a valid reply.
				result = http.postForText(getResources().getString(R.string.url)+"/mobile", body, 5);
				Log.e("-----------------result==", result);
				retObj = new JSONObject(result);
				resultVO= ApiRequest.parseResult(result);
				dataObj=retObj.getJSONObject("data");			
				// 缓存答复所列的海报（类型1、2、3），启动画面下次显示第一张
				JSONArray images=dataObj.optJSONArray("images");
				// Caches at most three posters, because the loop stops at the shorter of the reply
				// array and this key list. With five images in the reply only the first three are
				// used: index 0 goes to WELCOME_IMAGE_1 with short name "1", and so on. A missing
				// "images" array gives null and skips the loop.
				String[] imageKeys={Constants.WELCOME_IMAGE_1,Constants.WELCOME_IMAGE_2,Constants.WELCOME_IMAGE_3};
				for(int i=0;images!=null&&i<images.length()&&i<imageKeys.length;i++)
					cacheWelcomeImage(imageKeys[i],images.getString(i),String.valueOf(i+1));
				if(resultVO.getCode() != null && resultVO.getCode().equals("1")){
					// getString throws if "next" or "operateType" is absent, which sends control
					// to the fallback catch.
					nextStep=dataObj.getString("next");
					operateType=dataObj.getString("operateType");
					// LoginActivity splits this list to choose visible widgets: 1 user code, 2
					// password, 5 login button, 6 remember box; 7 matches none of its cases.
					elements="1,2,5,6,7";
					sendResult("成功");
				}else { 
					nextStep=dataObj.getString("next");
					operateType=dataObj.getString("operateType");
					elements="1,2,5,6,7";
					sendResult("成功");
				} 
			} catch (Exception ex) {
				ex.printStackTrace();
				// Fallback values: nextStep "1" makes jumpToNext open LoginActivity.
				nextStep="1";
				operateType="2";
				elements="1,2,5,6,7";
				sendResult("成功");
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private void sendResult(String textResult) {
		// Wraps the text under key "result" in a message with what 1; every caller in this class
		// passes "成功".
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("result", textResult);
		msg.setData(bundle);
		msg.what = 1;
		handler.sendMessage(msg);
	}



	/**
	 * 缓存首页海报，轮播图
	 * 
	 * @param url
	 */

	public final void cacheWelcomeImage(String type,String url,String shortName) {

		FileSaver saver= new FileSaver(this);
		// 删除不存在的因素
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) { 
			// Only with storage mounted: clears the stored name for this type when it is empty or
			// its file is no longer in the image directory, so the comparison below sees "" and
			// forces a download.
			try {
				String filePath=saver.load(type, "");
				if(filePath.equals("")||!new File(new FileManager().getImageDir()+"/"+filePath).exists())
					saver.save(type, "");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}


		String filePath=saver.load(type, "");

		FileManager fileMgr=new FileManager();
		String path=fileMgr.getImageDir();
		String filePath2="";
		// Compares last path segments only. Stored "x/p1.jpg" against url ".../p1.jpg" gives
		// "p1.jpg" on both sides, so nothing is fetched; url ".../p2.jpg" differs. A url with no
		// "/" is compared whole, since lastIndexOf returns -1 and the substring starts at 0.
		filePath2=url.substring(url.lastIndexOf("/") + 1,url.length());
		if(!filePath.equals(""))
			filePath=filePath.substring(filePath.lastIndexOf("/") + 1,filePath.length());


		// An empty stored name or a different file name starts ImageService with the url and the
		// short name ("1" to "3") as the poster type.
		if(filePath.equals("")||!filePath.trim().equals(filePath2.trim())){
			Intent intent = new Intent();
			intent.putExtra("welComeURL",url);
			intent.putExtra("type",shortName);
			intent.setClass(this, ImageService.class);
			startService(intent);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Started here rather than in onCreate because an AnimationDrawable needs its view
		// attached to the window; this runs on every focus change, gained or lost.
		loadingAnimation.start();
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Does nothing until ready is true. nextStep "1" opens LoginActivity; "2" opens MainActivity
	 * and passes menusData. Any other value shows a toast and keeps the splash open. Both targets
	 * receive elements, and finish drops the splash so Back cannot return to it.
	 */
	public final void jumpToNext(){
		if(!ready)
			return;
		Intent intent=new Intent();
     /*
      * 1:登录界面 		2:主页画面
      */
		if(nextStep.equals("1")){
			intent.setClass(this, LoginActivity.class);
		}else if(nextStep.equals("2")){
			intent.setClass(this, MainActivity.class);
			intent.putExtra("menusDataVO",menusData);
		}else{
			DialogHelper.showToast(this,"服务器返回启动类型错误");
			return;
		}
		intent.putExtra("elements",elements);
		startActivity(intent);
		overridePendingTransition(R.anim.fade, R.anim.hold);
		finish();
	}
}
