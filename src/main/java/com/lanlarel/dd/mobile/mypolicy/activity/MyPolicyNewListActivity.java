/*
 * Shows the result list for a search built in MyPolicyCommonQueryActivity, with pull-down refresh,
 * load-more paging and, for the plain claim search, a batch claim button. onCreate takes the
 * "condition" JSON, the "vo" object and the title extras from the intent, picks the header and
 * footer from the condition's method, and starts PolicyNewListLoadTask. buildRequestJson reuses
 * the condition's function and method with selectVo as data and advances pageIndex on every call.
 * select, onRefresh and a RESULT_FIRST_USER result all reset paging. batchDraw posts a
 * renewalBatchDraw request for policyArray and reports back through postResult to NewListHandler.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.MyPolicyVo;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectPolicyVO;
import com.lanlarel.dd.mobile.mypolicy.adapter.MyPolicyAdapter;
import com.lanlarel.dd.mobile.mypolicy.adapter.PullDownCallback;
import com.lanlarel.dd.mobile.mypolicy.adapter.PullDownListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//保单整合的列表显示页面
public class MyPolicyNewListActivity extends BaseActivity implements PullDownCallback {
	
	ListView listView;
	PullDownListView pullDownListView;

	MyPolicyAdapter adapter;
	
    Dialog progressDialog;

	//初始化请求数据类，利用点击查询生成的VO来生成新的GsonVO
	SendSelectPolicyVO selectVo;
	private String remindTitle;

	private String queryA;
	
	private String queryB;
    /**
     * batchDraw sends this array as policyList.
     */
    JSONArray policyArray;
	
	String tag = " com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyNewListActivity";
	/**
	 * pageIndex is the next page buildRequestJson will request, and buildRequestJson advances it;
	 * pageSize stays 10.
	 */
	int totalCount = 0;
	int loadedCount = 0;
	int pageSize = 10;
	int pageIndex = 1;

	
	List<MyPolicyVo> policies = new ArrayList<MyPolicyVo>();
	/**
	 * Used only to delay the refresh and load-more runnables by 1.5 seconds; it is created during
	 * construction and uses that thread's looper.
	 */
	private Handler handler = new Handler();
	
	private String conditionJson="";
	
	/**
	 * Public, so other classes can read and set it; onRefresh and a successful batch claim set it
	 * to false.
	 */
	public boolean hasMore = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mypolicy_search_list);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Both values come from query() in MyPolicyCommonQueryActivity. condition must be present:
		// Gson returns null for a null string, and applyBackground would then fail on getHead.
		selectVo = (SendSelectPolicyVO)this.getIntent().getSerializableExtra("vo");
		conditionJson=this.getIntent().getStringExtra("condition");
		remindTitle=this.getIntent().getStringExtra("remind");	
		queryA=this.getIntent().getExtras().getString("querya");
		queryB=this.getIntent().getExtras().getString("queryb");	
		// Must run after conditionJson is set, because it reads the method from it.
		applyBackground();

		adapter = new MyPolicyAdapter(this, policies);
		/**PullDownListView实现下拉刷新 */
		pullDownListView = (PullDownListView) findViewById(R.id.refresh_root);
		pullDownListView.setPullDownCallback(this);
		listView = pullDownListView.listView;
		// 认领按钮
		if (footerButton == null)
		{
			footerButton = (Button) findViewById(R.id.select_button);
		}	
		// applyBackground has already decided whether the button is shown; it calls
		// showFooterButton only on the plain claim-search path.
		footerButton.setOnClickListener(new SubmitClickListener(this));

		listView.setOnItemClickListener(new NewListItemClickListener( this));
		new PolicyNewListLoadTask( this).execute();
	}
	

    /**
     * Picks the header from the condition's method. A non-empty remind title always wins. For
     * renewalSearch, queryA comes next when queryB is set, and only the bare claim search adds the
     * 认领 footer button. An unknown method sets no header here.
     */
    @Override
    public final void applyBackground()
    {
        showActionButton("返 回", 2);
        //判断Head当中method,并展现查询或者认领
        JsonVO jsonVO=new Gson().fromJson(conditionJson, JsonVO.class);
        String method=jsonVO.getHead().getMethod();
    
        if("getCustPolicy".equals(method)){

        	if(remindTitle!=null&&!"".equals(remindTitle)){
        		this.showMessage(remindTitle);
        	}else{
        		this.showMessage("保单查询");
        	}        
        }else if("renewalStatusSearch".equals(method)){
        	if(remindTitle!=null&&!"".equals(remindTitle)){
        		this.showMessage(remindTitle);
        	}else{
        		this.showMessage("续保查询");
        	}        
        }else if("renewalSearch".equals(method)){        	
        	if(remindTitle!=null&&!"".equals(remindTitle)){
        		this.showMessage(remindTitle);
        	}else if(queryB!=null&&!"".equals(queryB)){
        		this.showMessage(queryA);
        	}else{
	        	this.showFooterButton("认领");
	        	this.showMessage("续保认领");
        	}
        }else if("removalSearch".equals(method)){
        	if(remindTitle!=null&&!"".equals(remindTitle)){
        		this.showMessage(remindTitle);
        	}else{
        		this.showMessage("脱保查询");
        	}      
        }
       

    }

	private Handler messageHandler = new NewListHandler(this);
	@Override
	public void backBut(View v) {
		
		finish();
	}
	
	/**
     * 批量进行认领
     */
    public final void batchDraw()
    {
        // The request is built by hand with org.json; a JSONException while building is only
        // printed, and the request is still sent with whatever obj holds.
        JSONObject obj = new JSONObject();

		try {
			JSONObject head = new JSONObject();
			head.put("function", "renewal");
			head.put("method", "renewalBatchDraw");

			obj.put("head", head);

			JSONObject data = new JSONObject();
			data.put("staffCode", selectVo.getStaffCode());
			data.put("policyList", policyArray);
			// drawType is "00" for customer type "10" and "10" for any other type. getCustType()
			// must be non-null, since trim() is called on it and only JSONException is caught
			// here.
			data.put("drawType", ("10".equals(selectVo.getCustType().trim()) ? "00" : "10"));
			
			obj.put("data", data);
		} catch (JSONException e) {

			e.printStackTrace();
		}
        try{
            HttpUtil http = new HttpUtil();
            Resources res = getResources();
            String path = res.getString(R.string.path);
            // Posts to the path resource plus "/mobile", passing 40 as the last argument. The
            // reply must be JSON holding a result object with code and message; anything else
            // falls to the generic catch, which reports an error.
            String dataTxt = http.postForText(path+"/mobile",obj.toString(), 40);
            JSONObject back = new JSONObject(dataTxt);
            JSONObject result = back.getJSONObject("result");
			String code = result.getString("code");
            String cnMsg = result.getString("message");

			// progressDialog is dismissed on each path after the request is sent, so it must
			// already exist when batchDraw runs.
			progressDialog.dismiss();
            // A code of "0" is a failure and carries the server's message; any other code counts
            // as success.
            if("0".equals(code)){//失败了
                postResult(0, "认领失败:"+cnMsg);
            }else{//代表认领成功
                postResult(1, "认领成功");
				//进行认领成功之后标志的修改
				this.hasMore = false;

            }
        }catch(Resources.NotFoundException ex){
            ex.printStackTrace();
            progressDialog.dismiss();
        }catch(Exception ex){
            ex.printStackTrace();
            progressDialog.dismiss();
			postResult(0, "认领发生异常！");
        }
    }
    /**
     * Hands msg to NewListHandler through messageHandler: what is 1 for success and 0 for failure,
     * and the text sits under "result".
     */
    private void postResult(int code, String msg)
    {
        Message m = new Message();
        Bundle b = new Bundle();
        b.putString("result", msg);
        m.setData(b);
        m.what = code;
        messageHandler.sendMessage(m);
		int i = m.what;
    }

	public void select(View v){
        // The rows are cleared in the list the adapter shows, and paging starts again at page 1.
        policies.clear();
        pageIndex = 1;
		new PolicyNewListLoadTask( this).execute();
	}

	
	/**
	 * Each call requests the next page: it sends pageIndex and then increments it, so the first
	 * call after a reset asks for page 1 and leaves pageIndex at 2. Only the head of conditionJson
	 * is reused; the page size comes from pageSize and the data from selectVo.
	 */
	public final String buildRequestJson()
	{
		JsonVO jsonVo = new JsonVO();
        //从第一次点击查询提交的字符串当中,读取Head 信息
        JsonVO jsonVoo=new Gson().fromJson(conditionJson, JsonVO.class);
        //重新赋值。 选择的是函数调用的方式
        jsonVo.getHead().setFunction(jsonVoo.getHead().getFunction());
        //方法函数是动态的
        jsonVo.getHead().setMethod(jsonVoo.getHead().getMethod());
      
		PageVO pageVo = new PageVO();
		pageVo.setSize(pageSize);
		pageVo.setPage(pageIndex);
		jsonVo.setPage(pageVo);
		pageIndex++;
        jsonVo.setData(selectVo);
		Gson gson = new Gson();
		return gson.toJson(jsonVo).toString();
	}

	
	/**
	 * 下拉刷新
	 */
	@Override
	public final void onRefresh() {
		// Refresh restarts at page 1 and clears hasMore at once; the reload itself runs in
		// RefreshRunnable 1.5 seconds later on handler.
		pageIndex = 1;
		hasMore=false;
		handler.postDelayed(new RefreshRunnable( this),
				1500L);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public final void onLoadMore() {		
		// Only schedules LoadRunnable after the same delay; pageIndex already points at the next
		// page, because buildRequestJson advanced it.
		handler.postDelayed(new LoadRunnable( this), 1500L);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A RESULT_FIRST_USER result reloads the list from page 1 through select; any other result
		// code leaves the list as it is.
		if(resultCode== RESULT_FIRST_USER){
			select(null);
		
		}
	   }
	

}
