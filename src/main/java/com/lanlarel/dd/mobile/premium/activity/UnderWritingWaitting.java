/*
 * Shows the underwriting wait screen and runs a WaitingCountDownTimer built with this activity.
 * onCreate reads proposalNo and the "vo" quote request from the intent and only then starts the
 * timer, so both are set by the time it runs. onDestroy cancels the timer. buildInquiryRequest
 * turns an activity's proposal number into the JSON status-inquiry message. The back key is
 * ignored.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.SubmitUnderwriteRequestDTOVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.google.gson.Gson;

/**
 * 核保中
 * 
 */
public class UnderWritingWaitting extends BaseActivity {

	private Button backButton;
	private TextView titleText;

	RelativeLayout waitingLayout;
	TextView waitingText;
	String proposalNo;
	PreciseQuoteRequestVO quoteRequest;

	/** 核保状态 */
	String pendingStatus = "";


	private CountDownTimer pollTimer = new WaitingCountDownTimer(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.premium_underwriting_waitting);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_text);

		waitingLayout = (RelativeLayout) findViewById(R.id.waiting);
		waitingText = (TextView) findViewById(R.id.waiting_text);
		
		proposalNo = this.getIntent().getStringExtra("proposalNo");
		titleText.setText("核保");

		quoteRequest = (PreciseQuoteRequestVO) getIntent().getSerializableExtra("vo");

		pollTimer.start();
	}

	/** 组装核保状态查询请求报文 */
	static String buildInquiryRequest(UnderWritingWaitting waitting) {
		// The head names function "submitCore" and method "underInquery", and the body carries
		// only the proposal number. Gson turns the whole JsonVO into the returned string. A
		// missing "proposalNo" extra leaves the number null.
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("submitCore");
		jsonVO.getHead().setMethod("underInquery");
		SubmitUnderwriteRequestDTOVO requestDTO = new SubmitUnderwriteRequestDTOVO();
		requestDTO.setProposalNo(waitting.proposalNo);
		jsonVO.setData(requestDTO);
		return new Gson().toJson(jsonVO).toString();
	}
	
	@Override
	public void onBackPressed() {
		// do nothing
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled here so it can't keep firing after the screen is gone.
		pollTimer.cancel();
		super.onDestroy();
	}
	
}
