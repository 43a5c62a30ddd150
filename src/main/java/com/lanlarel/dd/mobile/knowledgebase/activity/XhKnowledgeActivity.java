package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectRiskClauseVo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists product introductions from the knowledge service under a fixed title. onCreate looks up
 * the table rows and seven text views, gathers the text views into textViews, hides the content
 * scroll and wires the back button. It then starts an XhKnowledgeQueryTask and only afterwards
 * sets the row listener. Unlike the other list screens, select does no reset, so each query uses
 * the paging fields as they stand. The package-private listView, contentScroll, adapter,
 * riskClauses and paging fields are the state the task and listeners can reach.
 */
public class XhKnowledgeActivity extends Activity {

	private Button backButton;

	private TextView titleView;
		private TableRow  firstRow;  
		private TableRow  secondRow;  
		private TableRow  thirdRow;
		private TableRow  fourthRow;
		private TableRow  fifthRow;
		private TableRow  sixthRow;
		private TableRow  seventhRow;
		private TableRow  eighthRow;
		private TableRow  ninthRow;
		
		private TextView  firstText;
		private TextView  secondText;
		private TextView  thirdText;
		private TextView  fourthText;
		private TextView  fifthText;
		private TextView  sixthText;
		private TextView  seventhText;

	ListView listView;
	ScrollView contentScroll;
	XhKnowledgeListAdapter adapter;
	
	List<RiskClauseVO> riskClauses = new ArrayList<RiskClauseVO>();
	

	private String requestType ="";

	/**
	 * Holds the seven text views in a fixed order, firstText at index 0 through seventhText at 6.
	 * The field names don't follow the ids: secondText is Text_fourth.
	 */
	private ArrayList<TextView> textViews=null;
	
	int loadedCount = 0;
	
	int totalCount = 0;
	/**
	 * Page size 10 and page 1 are set here only; no code in this class changes them afterwards.
	 */
	int pageSize = 10; 
	int pageNumber = 1;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.xh_knowledge_main);

		titleView = (TextView) this.findViewById(R.id.head_title_text_view);
		titleView.setText("新华保险产品介绍");
		
		contentScroll= (ScrollView)this.findViewById(R.id.set_menu_tl_title_ddbc_xhsc);
		firstRow = (TableRow) this.findViewById(R.id.firstRow);
		secondRow = (TableRow) this.findViewById(R.id.secondRow);
		listView = (ListView) this.findViewById(R.id.listview5678);
		backButton = (Button) this.findViewById(R.id.back_button);
		thirdRow = (TableRow) this.findViewById(R.id.thirdRow);
		fourthRow = (TableRow) this.findViewById(R.id.fourthRow);
		fifthRow = (TableRow) this.findViewById(R.id.FifthRow);
		sixthRow = (TableRow) this.findViewById(R.id.SixthRow);
		seventhRow = (TableRow) this.findViewById(R.id.SeventhRow);
		eighthRow = (TableRow) this.findViewById(R.id.EightthRow);
		ninthRow = (TableRow) this.findViewById(R.id.NinthRow);
		
		firstText = (TextView) this.findViewById(R.id.Text_one);
		secondText = (TextView) this.findViewById(R.id.Text_fourth);
		thirdText = (TextView) this.findViewById(R.id.Text_five);
		fourthText = (TextView) this.findViewById(R.id.Text_six);
		fifthText = (TextView) this.findViewById(R.id.TextSeven8);
		sixthText = (TextView) this.findViewById(R.id.TextEight8);
		seventhText = (TextView) this.findViewById(R.id.TextNine8);
		
		textViews =new ArrayList<TextView>();
		textViews.add(firstText);
		textViews.add(secondText);
		textViews.add(thirdText);
		textViews.add(fourthText);
		textViews.add(fifthText);
		textViews.add(sixthText);
		textViews.add(seventhText);
		contentScroll.setVisibility(View.GONE);
		

		backButton.setOnClickListener(new XhKnowledgeCloseListener(this));
		select();
		listView.setOnItemClickListener(new XhKnowledgeItemClickListener(this));
	}
	
	private void select() {
		// Nothing is reset here, so a second call would request the same page with the same paging
		// fields.
		new XhKnowledgeQueryTask(this).execute();
	}
	
	public final String buildRequestJson() {
        JsonVO jsonVo = new JsonVO();
        // The head uses function "knowledge" and method "productIntroduction", unlike the
        // "msg"/"getLoreLibMsg" pair of the other list screens.
        jsonVo.getHead().setFunction("knowledge");
        jsonVo.getHead().setMethod("productIntroduction");
      
	    PageVO pageVo = new PageVO();
		pageVo.setSize(pageSize);
		pageVo.setPage(pageNumber);					
		jsonVo.setPage(pageVo);	
        SendSelectRiskClauseVo vo = new SendSelectRiskClauseVo();
        // The request type is always the constant "XHproduct"; the requestType field is not used
        // for it.
        vo.setRequestType("XHproduct");
        jsonVo.setData(vo);
	    Gson gson = new Gson();
	    return gson.toJson(jsonVo).toString();
 }
}
