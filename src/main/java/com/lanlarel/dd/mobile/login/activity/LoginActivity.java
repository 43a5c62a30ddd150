/*
 * Drives the login screen. A RadioGroup switches between password login by user code and code
 * login by mobile number, tracked in codeLoginMode. restoreState shows an update dialog whenever
 * the stored version differs, refills remembered credentials and shows only the widgets named in
 * the "elements" list. login and getCode validate the inputs, set requestType ("0" login, "1"
 * fetch code), show a progress dialog and start run on a new thread. run sends one "user/login"
 * request; on a successful login it stores user and merchant fields in the "user" preferences and
 * registers the push client. Outcomes reach uiHandler with what 1 for success or 0 for failure.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.KeyboardUtil;
import com.lanlarel.dd.mobile.common.PreferenceHelper;
import com.lanlarel.dd.mobile.jsonvo.DeviceInfoVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.login.service.AlarmManagerReceiver;
import com.lanlarel.dd.mobile.net.ApiRequest;
import com.lanlarel.dd.mobile.net.BitmapUtil;
import com.lanlarel.dd.mobile.net.Constants;
import com.lanlarel.dd.mobile.net.DateUtil;
import com.lanlarel.dd.mobile.net.DialogHelper;
import com.lanlarel.dd.mobile.net.Encryptor;
import com.lanlarel.dd.mobile.net.FileManager;
import com.lanlarel.dd.mobile.net.FileSaver;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.view.CleanableEditText;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 帐户管理
 */
public class LoginActivity extends Activity implements RadioGroup.OnCheckedChangeListener,Runnable{
	CleanableEditText userCodeInput;
	private CleanableEditText mobileInput;
	CleanableEditText passwordInput;
	private CleanableEditText codeInput;
	private Button loginButton;
	private Button registerButton;
	private Button forgetButton;
	Button getCodeButton;
	private RelativeLayout passwordLayout;
	private ImageView logoView;
	CheckBox rememberCheck;
	
	private RadioGroup loginModeGroup;
	private LinearLayout userCodeLayout,codeLayout,mobileLayout;
	
	SharedPreferences preferences =null;
	ResultVO result;
	String subscriberId,sessionKey="",tokenKey="";
	private DateUtil sessionHelper=new DateUtil();
	AlarmManager alarmManager =null;
	/**
	 * One day in seconds; scheduleDailyAlarm multiplies it by 1000, giving a repeat interval of
	 * 86,400,000 ms.
	 */
	private int refreshIntervalSeconds = 86400;
	ProgressDialog progressDialog;
	FileSaver fileSaver;
	String versionCode="";
	private TextView versionText;
	
	private boolean codeLoginMode=false;
	/**
	 * Written on the UI thread just before the worker thread starts, and read by run to choose
	 * which password value to send.
	 */
	String requestType="0";		//0：表示登录类型；1：表示获取微码类型
	
	private Encryptor encryptor=null;
	
	public Handler uiHandler=new LoginHandler(this);
	CountDownTimer countDownTimer = new CodeCountDownTimer(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); 
		setContentView(R.layout.login);
		EstarDdApplication application=((EstarDdApplication) this.getApplication());
		// Registers this screen in the shared list so EstarDdApplication.finishAllActivities can
		// close it along with the others.
		application.activities.add(this);
		PushManager.getInstance().initialize(this.getApplicationContext());
		userCodeInput=(CleanableEditText)findViewById(R.id.login_usercode_input);
		passwordInput=(CleanableEditText)findViewById(R.id.login_password_input);
		passwordLayout=(RelativeLayout)findViewById(R.id.login_password_layout);
		rememberCheck=(CheckBox)findViewById(R.id.login_remember_check);
		
		versionText=(TextView)findViewById(R.id.welcome_version);
		
		//版本
		PackageManager manager;
		manager = getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
			versionText.setText("V"+info.versionName);
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		loginButton=(Button)findViewById(R.id.login_button_submit);
		registerButton=(Button)findViewById(R.id.login_button_register);
		forgetButton=(Button)findViewById(R.id.login_button_forget);
		logoView=(ImageView)findViewById(R.id.welcome_img);
		loginModeGroup=(RadioGroup)findViewById(R.id.login_mode_group);
		
		userCodeLayout=(LinearLayout)findViewById(R.id.user_code_layout);
		codeLayout=(LinearLayout)findViewById(R.id.code_layout);
		mobileLayout=(LinearLayout)findViewById(R.id.mobile_layout);
		mobileInput=(CleanableEditText)findViewById(R.id.mobile_input);
		codeInput=(CleanableEditText)findViewById(R.id.code_input);
		getCodeButton=(Button)findViewById(R.id.get_code);
		
		loginModeGroup.setOnCheckedChangeListener(this);
		restoreState();

	}



	@SuppressWarnings("deprecation")
	private void restoreState(){
		encryptor=new Encryptor(this); 
		preferences=getSharedPreferences("user",MODE_PRIVATE);
		
		fileSaver=new FileSaver(this);

		PackageManager manager;
		PackageInfo info = null;
		manager = getPackageManager();
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
		versionCode=(info.versionCode)+"";
		// The dialog appears whenever the current versionCode differs from the stored
		// "isFirstLogin" value, which defaults to "0"; this method never writes that value back.
		String versionCode2=fileSaver.load("isFirstLogin", "0");
		if(!versionCode.equals(versionCode2)){// 新版本首次登录,提示更新内容
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(new String[] { "APP新版本11.8上线了， 更新内容为：\n江苏保额限制调整，开票信息增加同被保人项，增加预约出租租赁项。"},
					null);
			builder.setTitle("本次更新内容");
			builder.setPositiveButton(
					"确定",new ConfirmClickListener(this));
			
			// Not cancelable, so only the "确定" button can dismiss it.
			builder.setCancelable(false);
			builder.show();
		}


		//检查是否保存了记住密码状态
		String check=preferences.getString("check", "0");
		// "0" clears both fields; "1" refills them from the saved username and password; any other
		// stored value leaves the fields as laid out.
		if("0".equals(check)){
			rememberCheck.setChecked(false);
			userCodeInput.setText("");
			passwordInput.setText("");
		}else if("1".equals(check)){
			rememberCheck.setChecked(true);
			String username=preferences.getString("username", "");
			String password=preferences.getString("password", "");
			userCodeInput.setText(username);
			passwordInput.setText(password);
		}

		//界面元素控制
		String elements="";
		// Takes the list from the launching intent, such as LoadingActivity's "1,2,5,6,7",
		// otherwise from the last stored copy. It is then saved, so a later start without extras
		// reuses the same layout.
		if(getIntent()!=null&&getIntent().getExtras()!=null)
			elements=getIntent().getExtras().getString("elements");
		else
			elements=preferences.getString("elements", "");
		SharedPreferences.Editor editor=preferences.edit();
		editor.putString("elements", elements);
		editor.commit();
		
		Log.d("element", elements);
		String[] elementSet=elements.split(",");

		// Only shows widgets, never hides them. For "1,2,5,6,7" it reveals user code, password,
		// login button and remember box, while 7 has no case and is ignored. 3, 4 and 8 would show
		// the password row, register and forget buttons. An empty entry is skipped, and a
		// non-numeric one makes parseInt throw.
		for(int i=0;i<elementSet.length;i++){
			if(elementSet[i].equals(""))
				continue;
			switch(Integer.parseInt(elementSet[i])){
				case 1:userCodeInput.setVisibility( View.VISIBLE);break;
				case 2:passwordInput.setVisibility( View.VISIBLE);break;
				case 3:passwordLayout.setVisibility( View.VISIBLE);break;
				case 4:registerButton.setVisibility( View.VISIBLE);break;// 注册
				case 5:loginButton.setVisibility( View.VISIBLE);break;// 登录
				case 6:rememberCheck.setVisibility( View.VISIBLE);break;
				case 8:forgetButton.setVisibility( View.VISIBLE);break;
			}
		}


		FileManager fileMgr=new FileManager();
		String filePath=fileMgr.getImageDir();
		//查询Logo
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) { 
			// The logo name comes from the "config" preferences and is shown only when storage is
			// mounted and the file exists; errors are printed and the default image stays.
			try{
				PreferenceHelper prefHelper = new PreferenceHelper(this,
						"config");
				String logoName=prefHelper.getStringValue(Constants.LOGO_IMAGE_KEY);
				if(!logoName.equals("")){
					File file=new File(filePath+"/"+logoName);
					if(file.exists()){
						BitmapUtil.setScaledImage(logoView,this,filePath+"/"+logoName);
					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	

	/**
	 * 登录
	 *
	 */

	public void login(View v){
		KeyboardUtil.hideKeyboard(this);
		// Password mode requires user code and password; code mode requires user code and the
		// received code. The mobile number is not checked here.
		if("".equals(userCodeInput.getText().toString())){
			userCodeInput.setError("请输入工号！");
			userCodeInput.requestFocus();
		}
		else {
			if(codeLoginMode){
				if("".equals(codeInput.getText().toString())){
					codeInput.setError("请输入验证码！");
					codeInput.requestFocus();
					return;
				}
			}else if("".equals(passwordInput.getText().toString())){
				passwordInput.setError("请输入密码！");
				passwordInput.requestFocus();
				return;
			}
			requestType="0";
			sessionKey=DateUtil.currentTimestamp();
			subscriberId = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			progressDialog=ProgressDialog.show(this, null, "正在登录,请稍后...", true);
			new Thread(this).start();
		}
	}
	
	
	/**
	 * 获取验证码
	 *
	 */

	public void getCode(View v){
		KeyboardUtil.hideKeyboard(this);
		// The mobile check is on length only: anything of 11 or more characters passes. Fewer than
		// 11 shows a toast and refocuses the field.
		if("".equals(userCodeInput.getText().toString())){
			userCodeInput.setError("请输入工号！");
			userCodeInput.requestFocus();
		}else if("".equals(mobileInput.getText().toString())){
			mobileInput.setError("请输入手机号！");
			mobileInput.requestFocus();
		}else if(mobileInput.getText().toString().length()<11){
			Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
			mobileInput.requestFocus();
		}
		else {
			requestType="1";
			sessionKey=DateUtil.currentTimestamp();
			subscriberId = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			progressDialog=ProgressDialog.show(this, null, "正在获取验证码,请稍后...", true);
			new Thread(this).start();
		}
	}
	

	/**
	 * 发送登录或获取验证码请求
	 */
	@Override
	public void run(){
		try{			
			String result=null;
			JSONObject retObj = null;
			ResultVO resultVO=null;
			JSONObject dataObj=null;
			ApiRequest req = new ApiRequest();
			Map<String, String> paramMap=null;			
			String userCode=userCodeInput.getText().toString();
			String password=passwordInput.getText().toString();
			paramMap =new HashMap<String,String>();
			paramMap.put("system", "0");
			paramMap.put("userCode", userCode);
			paramMap.put("terminalType", "android");
			// Three cases: fetching a code sends an empty password; code login sends the typed
			// code as "password" as entered; password login sends encryptor output for both
			// fields, overwriting the plain userCode put above.
			if("1".equals(requestType)){
				paramMap.put("password", "");
			}else{
				if(codeLoginMode)
					paramMap.put("password", codeInput.getText().toString());
				else{
					userCode=encryptor.encrypt(userCode);
					String password2=encryptor.encrypt(password);
					paramMap.put("userCode", userCode);
					paramMap.put("password", password2);
				}	
			}
			paramMap.put("mobile", mobileInput.getText().toString());
			// loginFlag follows the selected mode ("1" code, "0" password), and it is sent with
			// code requests as well.
			if(codeLoginMode)
				paramMap.put("loginFlag", "1");
			else 
				paramMap.put("loginFlag", "0");
			
			paramMap.put("version",getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			TelephonyManager TelephonyMgr = (TelephonyManager)getWindow().getContext().getSystemService(Context.TELEPHONY_SERVICE);
			// Uses the device ID, falling back to ANDROID_ID when it is null or empty;
			// "".endsWith(szImei) is true only for an empty szImei.
			String szImei = TelephonyMgr.getDeviceId();
			System.out.println("IMEI:"+szImei);
			if(szImei==null  || "".endsWith(szImei))
			{
				szImei = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
			}
			paramMap.put("sinNo", szImei);
			String body=ApiRequest.buildRequest("user","login",paramMap);
			HttpUtil http = new HttpUtil();
			// Posts to the same "/mobile" endpoint as the splash request.
			result = http.postForText(getResources().getString(R.string.url)+"/mobile",body,40);
			System.out.println("Login---Result==" + result);
			resultVO=ApiRequest.parseResult(result);
			// Success is a match on this fixed code. Any other code reports the server's message;
			// a null code throws and ends in the catch as "网络连接失败".
			if(resultVO.getCode().equals("0db3ebec84edfa0171cbc8501b247511")){
				// Only a login saves the profile; a successful code request just reports success.
				if("0".equals(requestType)){
					retObj = new JSONObject(result);
					dataObj=retObj.getJSONObject("data");
					// getString throws if any of these six keys is missing, so such a reply is
					// reported as "网络连接失败" even though the server accepted the login.
					String company=dataObj.getString("company");
					String makeCompany=dataObj.getString("makeCompany");
					String userName=dataObj.getString("userName");
					String comCName=dataObj.getString("comCName");
					String userCode2=dataObj.getString("userCode");
					String comRole=dataObj.getString("comRole");
					SharedPreferences.Editor editor=preferences.edit();
					editor.putString("company", company);
					editor.putString("makeCompany", makeCompany);
					editor.putString("userName", userName);
					editor.putString("comCName", comCName);
					editor.putString("userCode", userCode2);
					editor.putString("comRole", comRole);
					// 刷卡支付的商户、终端与绑定的刷卡器（设备编号），没有时存空
					editor.putString("merchantNo", dataObj.optString("merchantNo"));
					editor.putString("merchantName", dataObj.optString("merchantName"));
					editor.putString("posMerchantId", dataObj.optString("posMerchantId"));
					editor.putString("terminalId", dataObj.optString("terminalId"));
					editor.putString("deviceId", dataObj.optString("deviceId"));
					editor.commit();
					// 登记本机推送客户端（注销时同址注销）
					HttpUtil.postForText(getResources().getString(R.string.httpUrlgts),buildDeviceInfoJson(),40);
				}
				sendResult(1,"成功");
			}else{
				sendResult(0,resultVO.getMessage());
			}
		}catch(Exception ex){
			ex.printStackTrace();
			sendResult(0,"网络连接失败");
		}
	}

	private void sendResult(int code,String textResult){
		// tokenKey is refreshed on every outcome, success or failure.
		tokenKey=DateUtil.currentTimestamp();
		Message msg=new Message();
		Bundle bundle=new Bundle();
		bundle.putString("result", textResult);
		msg.setData(bundle);
		// what carries the outcome for uiHandler: 1 for success, 0 for failure.
		msg.what=code;
		uiHandler.sendMessage(msg);
	}
	

  /**
	 * 构建设备信息
	 * @return
	 */
	public final String buildDeviceInfoJson(){
    	
    	// Reloads the "user" preferences, so the payload carries the userCode saved by the login
    	// that just succeeded, together with the push client id, device model, device ID and OS
    	// release.
    	preferences=getSharedPreferences("user",MODE_PRIVATE);
    	TelephonyManager imeiMgr = (TelephonyManager)getWindow().getContext().getSystemService(Context.TELEPHONY_SERVICE);
    	String IMEI=imeiMgr.getDeviceId();
    	
    	DeviceInfoVO deviceInfo=new DeviceInfoVO();
        deviceInfo.setDeviceCID(PushManager.getInstance().getClientid(this));
        Build build=new Build();
        deviceInfo.setDeviceModel(build.MODEL);
        deviceInfo.setDeviceType("1");
        deviceInfo.setIMEI(IMEI);
        deviceInfo.setOS("1");
        deviceInfo.setOSVersion(Build.VERSION.RELEASE);
    	deviceInfo.setResultVO(result);
    	deviceInfo.setStatus("1");
        deviceInfo.setUserNo(preferences.getString("userCode", ""));
        deviceInfo.setAppFrom("4");
        return new Gson().toJson(deviceInfo).toString();
	}

	

	/**
	 * 返回键：提示是否退出系统
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {        
        // Only the first press of Back (repeat count 0) asks to exit; held-key repeats do nothing
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
        	 //退出系统
        	DialogHelper.showConfirmDialog(this, "提示", "退出系统？",
        			new ExitConfirmListener(this),
        			new ExitCancelListener(this));
        }        
        return false;
    }
	
	final synchronized void scheduleDailyAlarm(){
		// Builds today's 14:30:00 (Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and
		// SECOND). If that time has already passed, AlarmManager fires the first alarm right away.
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.setTimeInMillis(System. currentTimeMillis());
		int hour=14;
		int minute=30;
		calendar.set(11, hour);
		calendar.set(12, minute);
		calendar.set(13, 0);
		Intent intent=new Intent(this,AlarmManagerReceiver.class);
		PendingIntent pendingIntent=
			PendingIntent.getBroadcast(this, 0,
					intent,PendingIntent.FLAG_IMMUTABLE);
		// Cancels the earlier alarm only when this activity has already set one.
		if(alarmManager!=null)
			alarmManager.cancel(pendingIntent);
		alarmManager=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP,//WAKEUP
				calendar.getTimeInMillis(),pendingIntent);
		// Uses the same PendingIntent as the set call above, so AlarmManager replaces that
		// one-shot alarm with this daily repeat.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), this.refreshIntervalSeconds*1000, pendingIntent);	

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// user_code_radio shows the user code row and remember box and hides code and mobile rows;
		// code_radio does the reverse. The chosen mode is stored in codeLoginMode, which login and
		// run read. Other IDs change nothing.
		switch(checkedId){
		case R.id.user_code_radio:
			userCodeLayout.setVisibility(View.VISIBLE);
			codeLayout.setVisibility(View.GONE);
			rememberCheck.setVisibility(View.VISIBLE);
			mobileLayout.setVisibility(View.GONE);
			this.codeLoginMode=false;
			break;
		case R.id.code_radio:
			userCodeLayout.setVisibility(View.GONE);
			codeLayout.setVisibility(View.VISIBLE);
			rememberCheck.setVisibility(View.GONE);
			mobileLayout.setVisibility(View.VISIBLE);
			this.codeLoginMode=true;
			break;
		}
		
	}

}
