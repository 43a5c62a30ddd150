/*
 * Loads one page of salary records in the background and shows the accumulated list on the salary
 * list screen. A progress dialog is shown first, requestSalaryList posts the request and appends
 * the results to the activity's list, and then onPostExecute either rebuilds the adapter or toasts
 * the returned message. The task reads and updates the activity's paging fields offset, totalCount
 * and pageNumber; the load-more listener increments pageNumber before it starts this task.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.ResultGetSalaryVO;
import com.lanlarel.dd.mobile.jsonvo.ResultSalaryVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.salary.adapter.SalaryListAdapter;
import com.google.gson.Gson;

import java.util.List;

/**
 * 薪资信息异步初始化查询
 *
 */
final class SalaryListLoadTask extends AsyncTask {

    /** 进度显示对象 */
    private Dialog progressDialog;

    /** 薪资列表界面Activity对象 */
    final SalaryListActivity activity;

    /**
     * 构造方法
     *
     * @param salaryListActivity 薪资信息查询Activity
     */
    SalaryListLoadTask(SalaryListActivity salaryListActivity) {
        this.activity = salaryListActivity;
    }

    /**
     * 异步初始化前调用的方法
     */
    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", "正在查询,请稍后...");
    }

    /**
     * 后台加载数据
     *
     * @param p 请求参数
     * @return 请求结果
     */
    @Override
    protected Object doInBackground(Object... p) {
        return requestSalaryList();
    }

    /**
     * 刷新薪资列表，更新数据集
     *
     * @param o 请求结果
     */
    @Override
    protected void onPostExecute(Object o) {
        // The background step returns "1" on success, or otherwise a message to show.
        String result = (String) o;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (result.equals("1")) {
            activity.scrollView.setVisibility(View.VISIBLE);
            // A new adapter is built over the whole accumulated list on each load, so rows from
            // earlier pages stay visible after new ones are appended.
            activity.salaryAdapter = new SalaryListAdapter(activity,
                    activity.salaryList);
            activity.listView.setAdapter(activity.salaryAdapter);
            // The footer is added at most once, and only when there are more records than one page
            // holds.
            if (activity.totalCount > activity.pageSize
                    && activity.footerView == null) {
                // 监听列表滚动到了底部,显示查询更多
                SalaryListActivity.addMoreFooter(activity, activity.salaryAdapter);
            }
            // offset counts the records received so far; once it reaches totalCount, nothing
            // remains to fetch.
            if (activity.offset >= activity.totalCount) {
                // 当已经等于记录大小时,移除底部的视图
                activity.listView.removeFooterView(activity.footerView);
            }
            ListViewUtils.setListViewHeight(activity.listView);
        } else {
            ToastUtils.show(activity.getApplicationContext(), result);
        }
    }

    /**
     * 请示请求后台服务器
     *
     * @return 后台服务器请求的结果
     */
    private String requestSalaryList() {
        String returnValue = "";
        try {
            String urlWebService = activity.getResources().getString(
                    R.string.WebServiceURL)
                    + "/mobile";

            String jsonData = SalaryListActivity.buildRequestJson(activity);

            HttpUtil han = new HttpUtil();
            String result = han.postForText(urlWebService, jsonData,
                    40);
            Gson gson = new Gson();
            // 返回薪资信息Json字符串
            ResultGetSalaryVO jsonVO = gson.fromJson(result,
                    ResultGetSalaryVO.class);
            // The total row count changes only when the response carries page info; otherwise the
            // previous total stays.
            if (jsonVO.getPage() != null) {
                // 总记录数
                activity.totalCount = jsonVO.getPage().getRows();
            }
            if (jsonVO.getResult().getCode().equals("1")) {
                if (jsonVO.getData().getSalarys() != null) {
                    List<ResultSalaryVO> salaryList = jsonVO.getData()
                            .getSalarys();
                    // offset grows by the number of records received. For example, 20 earlier plus
                    // 10 new gives 30, which onPostExecute then compares with totalCount.
                    activity.offset += salaryList.size();
                    int tempLen = salaryList.size();
                    for (int i = 0; i < tempLen; i++) {
                        activity.salaryList.add(salaryList.get(i));
                    }
                }
                // Success depends on the accumulated list, so a later page that returns nothing
                // still reports "1" when earlier records exist.
                if (activity.salaryList.size() != 0) {
                    returnValue = "1";
                } else {
                    returnValue = "无结果数据";
                }
            } else {
                // 防止第一次加载失败的错误发生
                if (activity.pageNumber != 1) {
                    // 页数减一
                    activity.pageNumber--;
                }
                // pageNumber is stepped back above (except on page 1), so the next load-more click
                // asks for the same page again instead of skipping it.
                returnValue = "连接服务器异常，请重新连接!";
            }
        } catch (Exception e) {
            // 防止第一次加载失败的错误发生
            if (activity.pageNumber != 1) {
                // 页数减一
                activity.pageNumber--;
            }
            // Any exception, whether from the request or from parsing, takes the same rollback and
            // returns the same connection message.
            returnValue = "连接服务器异常，请重新连接!";
            e.printStackTrace();
        }
        return returnValue;
    }
}
