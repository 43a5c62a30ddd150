/*
 * Lists a salesman's transaction records in a pull-to-refresh list, fetching pages of 15 from the
 * server. Pulling down resets to page 0 and clears the list, and pulling up asks for the next page
 * and appends it. Both share the records list that the adapter shows and the pageIndex field.
 * Tapping a row opens its detail screen, and an enabled ValueState event reloads from page 0.
 */
package com.zaltedex.mpos.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.adapter.TransRecordAdapter;
import com.zaltedex.mpos.sdk.state.ValueState;
import com.zaltedex.mpos.sdk.modle.dadi.TransRecord;
import com.zaltedex.mpos.sdk.network.volley.ResponseCallback;
import com.zaltedex.mpos.sdk.network.volley.ResponseResult;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.utils.AppConfig;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;
import com.zaltedex.mpos.sdk.utils.ToastUtil;
import com.zaltedex.mpos.sdk.widget.ptr.PullToRefreshBase;
import com.zaltedex.mpos.sdk.widget.ptr.PullToRefreshBase.Mode;
import com.zaltedex.mpos.sdk.widget.ptr.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class QueryRecordActivity extends BaseActivity {

    PullToRefreshListView recordListView;
    ArrayList<TransRecord> records;
    TransRecordAdapter recordAdapter;
    /**
     * Page counter sent as pageNo; it starts at 0, so after two load-mores the request carries
     * pageNo "2".
     */
    int pageIndex = 0;
    private int pageSize = 15;

    private String salesmanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        salesmanId = getIntent().getStringExtra("SALESMAN_ID");
        registerEventBus();
        setContentView(R.layout.sdk_act_query_record);
        recordListView = (PullToRefreshListView) findViewById(R.id.lv_record);
        records = new ArrayList<>();
        recordAdapter = new TransRecordAdapter(this, records);
        //添加并且显示  
        recordListView.setAdapter(recordAdapter);
        recordListView.setMode(Mode.BOTH);

        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions are shifted by one against the list, so row position 1 maps to records
                // index 0.
                TransRecord model = records.get(i - 1);
                openRecordDetail(model);
            }
        });

        // With a blank SALESMAN_ID there is no first load and no refresh listener, so the list
        // stays empty.
        if (StringUtil2.isNotBlank(salesmanId)) {
            loadRecords(pageIndex);
            recordListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                    pageIndex = 0;
                    // Cleared before the request so that page 0 replaces the old rows instead of
                    // adding to them.
                    records.clear();
                    recordAdapter.setItems(records);
                    loadRecords(pageIndex);
                }

                @Override
                public void onLoadMore(PullToRefreshBase<ListView> pullToRefreshBase) {
                    // After the first page this sends pageNo 1 with pageSize 15, and the result is
                    // appended below the existing rows.
                    pageIndex = pageIndex + 1;
                    loadRecords(pageIndex);
                }
            });
        }
    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private void loadRecords(int pageIndex) {

        HashMap<String, String> params = new HashMap<>();
        params.put("employeeId", salesmanId);
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageIndex + "");
        AppLogger.logDebug(tag, "loadData params : " + params.toString());
        String url = AppConfig.getInstance(this).getO2oServer() + "/api/policy/pospQuery.json";
        // The TypeToken keeps the generic type so the response data is parsed into an ArrayList of
        // TransRecord.
        Type timeType = new TypeToken<ArrayList<TransRecord>>() {
        }.getType();
        VolleyController.getInstance().post(url, params, timeType, new ResponseCallback<ArrayList<TransRecord>>() {

            @Override
            public void onSuccess(ResponseResult<ArrayList<TransRecord>> result) {
                ArrayList<TransRecord> transList = result.getData();

                // A null or empty page leaves the records as they are and only shows the toast.
                // onRefreshComplete still has to be called to stop the refresh indicator.
                if (transList == null || transList.size() == 0) {
                    ToastUtil.showToast(QueryRecordActivity.this, "没有更多数据");
                    recordListView.onRefreshComplete();
                    return;
                }
                String json = result.getData().toString();
                AppLogger.logDebug(tag, "result:" + json);
                // Appending is what makes load-more add to the list; a refresh has already emptied
                // it first.
                records.addAll(transList);
                recordAdapter.setItems(records);
                recordListView.onRefreshComplete();
            }

            @Override
            public void onFailure(ResponseResult<ArrayList<TransRecord>> error) {
                ToastUtil.showToast(QueryRecordActivity.this, error.getErrorMsg());
                // A failure also ends the refresh indicator, and the rows already shown are kept.
                recordListView.onRefreshComplete();
            }
        });
    }

    private void openRecordDetail(TransRecord model) {
        Intent intent = new Intent(this, QueryRecordDetailActivity.class);
        intent.putExtra("TRANS_DATA", model);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread by EventBus, so the list and adapter can be touched directly.
     */
    public void onEventMainThread(ValueState state) {
        if (state.enabled) {
            // Shows the refresh indicator; the reload below clears it through onRefreshComplete.
            recordListView.setRefreshing();
            // Page 0 again: the rows shown so far are replaced by the ones that come back.
            pageIndex = 0;
            records.clear();
            recordAdapter.setItems(records);
            loadRecords(pageIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}
