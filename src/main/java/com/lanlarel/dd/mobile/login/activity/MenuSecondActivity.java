/*
 * Shows a second-level menu passed in as a serialized MenuDataVO: up to four tab labels, a title
 * bar set from the first entry, and a WebView that loads the Android URL of the selected entry.
 * Each tab's view id is overwritten with its list index, so onClick can map a tapped tab back to
 * its entry, reload the page and slide the indicator under it. An empty entry list shows a toast
 * and finishes before any page loads.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.MenuDataVO;
import com.lanlarel.dd.mobile.jsonvo.MenuSecondDataVO;
import com.lanlarel.dd.mobile.net.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuSecondActivity extends Activity implements OnClickListener {

	public ImageView indicatorView;
	private TextView tab1Text,
	 tab2Text,
	 tab3Text,
	 tab4Text,
	 titleText;
	
	private MenuDataVO menuData;
	private Button leftButton,
	rightButton;
	private WebView webView;
	
	ProgressDialog progressDialog;
	private int selectedTab = 1;
	private String currentUrl = "";
	public int tabWidth = 0;
	protected Animation slideAnimation = null;
	public int indicatorX = 0;
	public int indicatorBaseX = 0;

	private List<TextView> tabViews = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_second_tab1);
		
		//接收传过来的一级菜单对象
		menuData = (MenuDataVO) getIntent().getExtras().getSerializable("menuDataVO");
		
		//绑定layout中的id
		indicatorView = (ImageView) findViewById(R.id.menu_sec_indicator_view);
		tab1Text = (TextView) findViewById(R.id.menu_sec_tab_1_text);
		tab2Text = (TextView) findViewById(R.id.menu_sec_tab_2_text);
		tab3Text = (TextView) findViewById(R.id.menu_sec_tab_3_text);
		tab4Text = (TextView) findViewById(R.id.menu_sec_tab_4_text);
		leftButton = (Button) findViewById(R.id.menu_second_btn_back);
		titleText = (TextView) findViewById(R.id.menu_second_title_text);
		rightButton = (Button) findViewById(R.id.menu_second_btn_refresh);

		/**
		 * 给二级菜单中4个tab页签TextView添加到数组列表中（tabViews）
		 */
		tabViews.add(tab1Text);
		tabViews.add(tab2Text);
		tabViews.add(tab3Text);
		tabViews.add(tab4Text);
		
		
		/**
		 * 二级菜单tab1~tab4中，超出请求回来的数据个数的标签隐藏
		 */
		for (int i = menuData.getMenuSecondDataVOs().size(); i < 4; i++) {
			tabViews.get(i).setVisibility(View.GONE);
		}
		/**		
		 * 从menuData中获取二级菜单列表menuSecondDataVOs
		 */
		List<MenuSecondDataVO> menuSecondDataVOs = menuData.getMenuSecondDataVOs();
		
		if (menuSecondDataVOs.size() > 0) {
			/**
			 * 加载第一个二级菜单内部的url
			 */
			currentUrl = menuData.getMenuSecondDataVOs().get(0).getUrlAndroid();
			int tabLen = Math.min(menuData.getMenuSecondDataVOs().size(), tabViews.size());// 二级菜单size，最多4个页签
			

			/**
			 * 给二级菜单的tab1-tab4初始化一些属性
			 */
			for (int i = 0; i < tabLen; i++) {
				tabViews.get(i).setText(menuSecondDataVOs.get(i).getName());
				tabViews.get(i).setOnClickListener(this);
				// Replaces the layout id with the index 0–3. onClick compares view ids against
				// these indexes, so they must stay in step with the entry list order.
				tabViews.get(i).setId(i);
			}
			/**
			 * 标题区域返回按钮的隐藏
			 */
			if (menuSecondDataVOs.get(0).getLeftbutton().equals("0")) {
				leftButton.setVisibility(View.GONE);
			}
			/**
			 * 标题区域右侧按钮的显示
			 */
			if (menuSecondDataVOs.get(0).getRightbutton().equals("1")) {
				rightButton.setVisibility(View.VISIBLE);
			} else if (menuSecondDataVOs.get(0).getRightbutton().equals("2")) {
				rightButton.setVisibility(View.VISIBLE);
			}
			/**
			 * 标题的名称
			 */
			titleText.setText(menuSecondDataVOs.get(0).getTitle());
			// Screen width is split evenly over the shown tabs, e.g. 1080 pixels over 3 tabs gives 360 per tab.
			tabWidth = this.getWindowManager().getDefaultDisplay().getWidth()
					/ tabLen;

			// The indicator starts half a tab in, minus 10 pixels; with 360-pixel tabs its base is
			// 170.
			indicatorX = tabWidth / 2 - 10;
			indicatorBaseX = indicatorX;
			// Tab numbers passed to slideIndicatorTo are 1-based.
			this.slideIndicatorTo(1);
		} else {
			DialogHelper.showToast(this, "没有二级菜单");
			this.finish();
			// Returning here keeps loadWebPage and the back-button wiring from running after
			// finish.
			return;
		}
		/**
		 * 加载WebView
		 */
		this.loadWebPage();
		
		leftButton.setOnClickListener(new FinishActivityListener(this));
	}
	
	/**
	 * 加载页面
	 */

	private void loadWebPage() {
		// Looks up the WebView again on every call and loads currentUrl, so callers must set
		// currentUrl first.
		webView = (WebView) findViewById(R.id.menu_second_webview);

		WebSettings settings = webView.getSettings();
		settings.setSavePassword(false);// 去掉保存密码
		settings.setSaveFormData(false);// 去掉保存表单信息
		settings.setJavaScriptEnabled(true);// 允许支持javascript
		settings.setSupportZoom(false);// 关闭屏幕缩放

		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			// 下面这句话使得打开网页时不调用系统浏览器， 而是在本WebView中显示
			webView.setWebViewClient(new ProgressWebViewClient(this));
			webView.loadUrl(currentUrl);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// A view whose id matches no entry index is ignored.
		for (int i = 0; i < menuData.getMenuSecondDataVOs().size(); i++) {
			if (v.getId() == i) {
				currentUrl = menuData.getMenuSecondDataVOs().get(i).getUrlAndroid();
				this.loadWebPage();
				selectedTab = i + 1;
				// 平移动画
				this.slideIndicatorTo(selectedTab);

				break;
			}
		}
	}

	// 平移动画
	private void slideIndicatorTo(int index) {
		// Moves from the indicator's last x to base + tabWidth × (index − 1); with a base of 170
		// and 360-pixel tabs, tab 3 lands at 890. indicatorX is then updated so the next slide
		// starts from there, and setFillAfter keeps the view at the end position.
		slideAnimation = new TranslateAnimation(indicatorX, indicatorBaseX
				+ tabWidth * (index - 1), 0, 0);
		slideAnimation.setFillAfter(true);
		indicatorX = indicatorBaseX + tabWidth * (index - 1);
		// A 1 ms duration makes the move effectively instant.
		slideAnimation.setDuration(1);
		this.indicatorView.startAnimation(slideAnimation);
	}
}
