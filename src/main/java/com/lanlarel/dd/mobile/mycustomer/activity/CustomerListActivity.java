/*
 * Shows a paged, searchable list of customers of one type for the signed-in staff member. onCreate
 * reads the type from the launching intent, presets the type spinner and starts a
 * CustomerListLoader. That loader and the item and footer listeners share this activity's fields:
 * the page counters, the customer lists, the adapters and the footer. buildCustomerJson turns the
 * current page counters and search fields into the request body, and showListWithFooter binds a
 * result adapter with a "显示更多" footer. A new search must call resetList before reloading, so
 * paging restarts at page one with an empty list.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.ResultCustomers;
import com.lanlarel.dd.mobile.jsonvo.ResultEntCustomers;
import com.lanlarel.dd.mobile.jsonvo.SendSelectCustomerVO;
import com.lanlarel.dd.mobile.mycustomer.adapter.CustomerAdapter;
import com.lanlarel.dd.mobile.mycustomer.adapter.EntCustomerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CustomerListActivity extends BaseActivity{
    /**
     * Customer type sent with every request; replaced by the intent extra in onCreate and by the
     * spinner choice in select.
     */
    String custType = "1010";
    /**
     * Paging state read by buildCustomerJson and shared with the loader and footer listener;
     * resetList restores these starting values, page 1 with 10 per page.
     */
    int totalCount = 0 ;
    int  loadedCount = 0 ;
    int pageSize = 10 ;
    int pageNumber = 1 ;
    ListView listView ;
    /**
     * Separate result lists for the two adapters; resetList swaps in fresh empty lists rather than
     * clearing these ones.
     */
    List<ResultCustomers> customers = new ArrayList<ResultCustomers>() ;
    List<ResultEntCustomers> entCustomers = new ArrayList<ResultEntCustomers>() ;
    CustomerAdapter customerAdapter  ;
    EntCustomerAdapter entCustomerAdapter ;
    View footerView ;
    LinearLayout personalOnlyLayout ;

    EditText customerNameEdit ;
    EditText mobileEdit ;
    EditText idNoEdit ;
    ScrollView scrollView ;
    /**
     * Set only through markDataLoaded; resetList never clears it.
     */
    boolean dataLoaded = false ;
    private Spinner typeSpinner ;
    private SpinnerHelper spinnerHelper;  ;
    TextView emptyTipView ;
    TextView loadingTipView ;

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState) ;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customer_list) ;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // getExtras() is used unguarded, so the launching intent must carry a "type" extra, as
        // both CustomerMenuActivity handlers supply.
        custType = this.getIntent().getExtras().getString("type");
        scrollView = (ScrollView)this.findViewById(R.id.search_scroolbar );

        customerNameEdit = (EditText)this.findViewById(R.id.customerlist_customername_editor);
        mobileEdit = (EditText)this.findViewById(R.id.customerlist_mobile_editor);
        idNoEdit = (EditText)this.findViewById(R.id.customerlist_idno_editor);
        typeSpinner = (Spinner)this.findViewById(R.id.customerlist_custtype_spinner);
        listView = (ListView)this.findViewById(R.id.customerlist_listview);
        // The search panel starts hidden, and resetList hides it again on every new search.
        scrollView.setVisibility(View.GONE);
        personalOnlyLayout = (LinearLayout)this.findViewById(R.id.datein_blank_view);
        emptyTipView = (TextView)this.findViewById(R.id.customerlist_empty_tip);
        loadingTipView = (TextView)this.findViewById(R.id.customerlist_loading_tip) ;
        showMessage("我的客户");
        showActionButton("客户管理", 2);
        showFooterButton("添加") ;
        // For type "1020", the value CustomerMenuActivity's enterprise handler sends, the layout
        // with the personal-only fields is hidden.
        if("1020".equals(custType)){personalOnlyLayout.setVisibility(View.GONE);}
        spinnerHelper = new SpinnerHelper(this);
        // Preselects the spinner entry matching the incoming type before TypeSelectListener is
        // attached.
        spinnerHelper.setSpinnerFromArraysReversed(typeSpinner, R.array.customer_type, R.array.customer_type_remote, custType);
        typeSpinner.setOnItemSelectedListener(new TypeSelectListener(this));
        // The first page loads at once with empty search fields, so the list is filled before the
        // user searches.
        CustomerListLoader loader = new CustomerListLoader(this);
        loader.execute();
        listView.setOnItemClickListener(new CustomerItemClickListener(this)) ;
    }

    void markDataLoaded(){
        dataLoaded = true ;
    }

    @Override
    public void backBut(View v){
        finish();
    }

   /**
    * Search handler: clears paging and the list, takes the type from the spinner instead of the
    * intent, then loads page one with the current search fields.
    */
   public void select(View v){
        resetList();
       SpinnerHelper spinnerHelper = this.spinnerHelper ;
       custType = SpinnerHelper.getSelectedValue(typeSpinner);
       CustomerListLoader loader = new CustomerListLoader(this);
       loader.execute();
   }

   /**
    * Removes the old footer before dropping the adapter and nulls it, so the next
    * showListWithFooter adds a single fresh footer instead of stacking them.
    */
   final void resetList(){
       scrollView.setVisibility(View.GONE);
       totalCount = 0 ;
       loadedCount = 0 ;
       pageSize  = 10 ;
       pageNumber = 1 ;
       customers = new ArrayList<ResultCustomers>();
       entCustomers =  new ArrayList<ResultEntCustomers>();
       if (footerView != null){
           listView.removeFooterView(footerView);
       }
       listView.setAdapter(null);
       footerView = null ;
   }

    /**
     * Builds the getCustomer request for the page given by pageNumber and pageSize. Text fields
     * are trimmed, so whitespace-only input is sent as an empty string. The staff code comes from
     * the "user" preferences and is empty if no username is stored.
     */
    public final String buildCustomerJson(){
        JsonVO json	= new JsonVO();
        json.getHead().setFunction("customer");
        json.getHead().setMethod("getCustomer");
        PageVO pageVO = new PageVO() ;
        pageVO.setSize(pageSize);
        pageVO.setPage(pageNumber);
        json.setPage(pageVO);
        SendSelectCustomerVO customerVO = new SendSelectCustomerVO();
        customerVO.setIdNo(idNoEdit.getText().toString().trim());
        customerVO.setCustType(custType);
        customerVO.setCustName(customerNameEdit.getText().toString().trim());
        customerVO.setMobileNo(mobileEdit.getText().toString().trim());
        customerVO.setStaffCode(getSharedPreferences("user", Context.MODE_PRIVATE).getString("username", ""));
        json.setData(customerVO);
        Gson gson = new Gson();
        return gson.toJson(json).toString();
    }

    // adds the "show more" footer to the list and binds the adapter
    final void showListWithFooter(BaseAdapter adapter){
        // Reuses a list row layout as the footer: the name, sex and more views are hidden, and the
        // mobile text view carries the label.
        footerView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customer_list_data1, null, false);
        ((TextView)footerView.findViewById(R.id.name_data)).setVisibility(View.GONE);
        ((ImageView)footerView.findViewById(R.id.sex_data)).setVisibility(View.GONE);
        ((TextView)footerView.findViewById(R.id.more)).setVisibility(View.GONE);
        TextView moreText = (TextView)footerView.findViewById(R.id.mobile_data);
        moreText.setText("显示更多");
        moreText.setTextColor(Color.rgb(107, 127, 165));
        footerView.setOnClickListener(new CustomerFooterClickListener(this));
        // The footer is added before setAdapter, the order older ListView versions need for a
        // footer to appear.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        // Runs after the adapter is bound, so it works with the new rows.
        ListViewUtils.setListViewHeight(listView);
    }

    @Override
    public void nextBut(View v){
        Intent intent = new Intent();
        intent.setClass(this, CustomerAddActivity.class);
        Toast.makeText(this, "功能暂未开放", Toast.LENGTH_LONG).show();
    }
}
