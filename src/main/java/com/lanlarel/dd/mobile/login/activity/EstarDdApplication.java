/*
 * Holds the running Application in a static field, a shared list of activities that can be
 * finished together, and a set of static feature switches that all start as true. onCreate
 * publishes the instance first, then builds the IWXAPI client and initialises the SDKs in a fixed
 * order.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.Activity;
import android.app.Application;

import com.zaltedex.mpos.sdk.ZalteDexSdk;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: EstarDdApplication 
 * @Description: TODO(应用程序容器) 
 *
 */
public class EstarDdApplication  extends Application{

	public static EstarDdApplication instance;

	/** 保存Activity，用于统一finish() */
	public List<Activity> activities = new ArrayList<Activity>();
	
	public static boolean flagC3 = true;
	public static boolean flagD = true;
	public static boolean flagE = true;
	public static boolean flagF = true;
	public static boolean flagG = true;
	public static boolean flagH = true;
	public static boolean saleEnabled = true;
	public static boolean salesInfoEnabled = true;
	public static boolean useSaleInfo = true;
	public static boolean partyCheckEnabled = true;
	public static boolean insuredHintEnabled = true;
	public static boolean signatureEnabled = true;
	public static boolean showAgentInfo = true;
	private IWXAPI wxApi;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before getWxApi, which passes instance rather than this to createWXAPI; if
		// this assignment came later, that call would receive null.
		instance = this;
		
		//WXAPI---------------- 
		getWxApi();
		ZalteDexSdk.init(this);
		com.a.a.b.c();
		com.a.a.b.a();
		com.a.a.b.b();
		com.a.a.b.a(instance, com.a.a.c.E_UM_NORMAL);
	}
	
	public static synchronized EstarDdApplication getInstance() {
        return instance;
    }

	/**
     * finish所有已保存的Activity
     */
    public final void finishAllActivities() {
    	for (int i = 0; i < activities.size(); i++) {
    		activities.get(i).finish();
    	}
    }

    /**
	 * WXAPI
	 * 
	 * @return
	 */
	public final IWXAPI getWxApi() {
		// Creates and registers the client on the first call only; later calls, including the one
		// made from onCreate, return the same object.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(instance, "YOUR_WX_APP_ID", true);
			wxApi.registerApp("YOUR_WX_APP_ID");
		}
		return wxApi;
	}
}
