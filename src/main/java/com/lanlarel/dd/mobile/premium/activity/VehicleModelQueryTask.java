/*
 * Posts a vehicle model check request built from the car search screen and parses the JSON reply
 * with Gson; on success it fills that screen's car object and returns it as the screen's result.
 * onPreExecute shows a progress dialog. doInBackground runs queryVehicleModels on a worker thread,
 * which stores the first returned model in carSearch.vehicleModels, and onPostExecute, back on the
 * UI thread, dismisses the dialog and reads that field. The worker returns one string, either the
 * reply's result code or a fixed error message, and only "1" counts as success.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;
import com.lanlarel.dd.mobile.jsonvo.VehicleModelVO;
import com.lanlarel.dd.mobile.jsonvo.VehicleModelsVO;
import com.lanlarel.dd.mobile.jsonvo.VehiclesModelVO;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class VehicleModelQueryTask extends AsyncTask {
    /**
     * Set in onPreExecute and dismissed in onPostExecute if it is still showing.
     */
    private Dialog loadingDialog;
    /**
     * Screen the task works on: it reads car, carModel, industryVehicle, makeCompany and startTime
     * from it, and writes car fields, industryVehicle and vehicleModels back.
     */
    final PrecisionCal_CarSearch carSearch;
    
    /**
     * Runs off the UI thread; its return value becomes onPostExecute's argument, and params are
     * ignored.
     */
    @Override
    protected final Object doInBackground(Object... params) {
        return this.queryVehicleModels();
    }

    /**
     * Success takes one of two paths depending on whether vehicleModels carries a check VO.
     * Without one, only industry names and codes are copied into car. With one, that VO replaces
     * industryVehicle and car also gets its model, capacity, tonnage, price, import flag and years
     * of use.
     */
    @Override
    protected final void onPostExecute(Object result) {
        Date startTime = null;
        String returnCode = (String) result;
        // The dialog is cleared before any branch, so failures dismiss it too.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        
        // returnCode is "1" only when the reply's own result code was "1". Error messages and any
        // other code go to the toast.
        if ("1".equals(returnCode)) {
            if (this.carSearch.vehicleModels.getVehicleJingyouForCheckVO() == null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                this.carSearch.car.setIndustryModelCode(this.carSearch.industryVehicle
                        .getIndustryModelCode());
                this.carSearch.car.setIndustryVehicleCode(this.carSearch.industryVehicle
                        .getIndustryVehicleCode());
                this.carSearch.car.setIndustryVehicleName(this.carSearch.industryVehicle
                        .getIndustryVehicleName());
                this.carSearch.car.setVehicleBrand(this.carSearch.industryVehicle.getBrandName());
                this.carSearch.car.setCarTypeAlias(this.carSearch.industryVehicle.getVehicleName());
                // substring(0, 4) needs makeCompany to have at least four characters. Prefix
                // "3201" with search tag "1" takes the plate and engine numbers from
                // carModelResponse and sets isShowCheckNoLinear false; every other case sets it
                // true.
                if ("3201".equals(this.carSearch.makeCompany.substring(0, 4))) {
                    if ("1".equals(this.carSearch.car.getSearchTag())) {
                        this.carSearch.car.setLicenseNo(this.carSearch.carModelResponse.getLicenseNo());
                        this.carSearch.car.setEngineNo(this.carSearch.carModelResponse.getEngineNo());
                        this.carSearch.car.setLicenseType(this.carSearch.carModelResponse.getLicenseNo());

                        bundle.putBoolean("isShowCheckNoLinear", false);
                    } else {
                        bundle.putBoolean("isShowCheckNoLinear", true);
                    }
                } else {
                    bundle.putBoolean("isShowCheckNoLinear", true);
                }
                bundle.putSerializable("carOwner", this.carSearch.carOwner);
                bundle.putString("BusinessNature", this.carSearch.businessNature);
                bundle.putSerializable("jycc", this.carSearch.industryVehicle);
                bundle.putSerializable("car", this.carSearch.car);
                // checkInfo is added only when flagD is set and makeCompany equals "32010100"
                // exactly, not just by prefix.
                if (EstarDdApplication.flagD) {
                    if ("32010100".equals(this.carSearch.makeCompany)) {
                        bundle.putSerializable("checkInfo", (Serializable) this.carSearch.pendingExtendInfos);
                    }
                }

                intent.putExtras(bundle);
                // Result code 1 plus finish hands the bundle back to the screen that started this
                // one for a result.
                this.carSearch.setResult(1, intent);
                this.carSearch.finish();

            } else {
                Intent intent = new Intent();
                // From here on, every industryVehicle read and the jycc extra use the check VO.
                this.carSearch.industryVehicle = this.carSearch.vehicleModels
                        .getVehicleJingyouForCheckVO();
                this.carSearch.car.setModelCode(this.carSearch.industryVehicle.getVehicleCode());
                this.carSearch.car.setModelName(this.carSearch.industryVehicle.getVehicleName());
                this.carSearch.car.setSeatCount(this.carSearch.carModel.getRatedPassengerCapacity());
                // Tonnage prefers carModel and falls back to the check VO, multiplied by 1000 and
                // stored through String.valueOf; for example, "1.5" becomes "1500.0". If both are
                // empty, tonCount keeps its old value.
                if (this.carSearch.carModel.getTonnage() == null
                        || "".equals(this.carSearch.carModel.getTonnage())) {
                    if (this.carSearch.industryVehicle.getTonnage() != null
                            && !"".equals(this.carSearch.industryVehicle.getTonnage())) {
                        double dtemp = Double
                                .parseDouble(this.carSearch.industryVehicle.getTonnage()) * 1000;
                        this.carSearch.car.setTonCount(String.valueOf(dtemp));
                    }
                } else {
                    double dtemp = Double.parseDouble(this.carSearch.carModel.getTonnage()) * 1000;
                    this.carSearch.car.setTonCount(String.valueOf(dtemp));
                }
                // Full weight is copied only when carModel has a VehicleJingyou object; otherwise
                // net stays as before.
                if (this.carSearch.carModel.getVehicleJingyou() != null) {
                    this.carSearch.car.setNet(this.carSearch.carModel.getVehicleJingyou()
                            .getFullWeight());
                }
                this.carSearch.car.setExhaustScale(this.carSearch.carModel.getDisplacement());
                this.carSearch.car.setPowerScale(this.carSearch.industryVehicle.getPower());
                // For prefix "3302", a price type of "03" or "04" takes the check VO's price. Any
                // other type, and every other company, uses carModel's replacement value.
                if ("3302".equals(this.carSearch.makeCompany.substring(0, 4))) {
                    if (this.carSearch.industryVehicle.getPricetype().equals("03")
                            || this.carSearch.industryVehicle.getPricetype().equals("04")) {
                        this.carSearch.car.setPurchasePrice(this.carSearch.industryVehicle
                                .getPrice());
                    } else {
                        this.carSearch.car.setPurchasePrice(this.carSearch.carModel
                                .getReplacementValue());
                    }
                } else {
                    this.carSearch.car.setPurchasePrice(this.carSearch.carModel.getReplacementValue());
                }
                this.carSearch.car.setActualValue(null);

                // A non-empty carModel import flag is translated through the car_import_flag
                // arrays. When it is empty, vehicle type "2" gives "A" and anything else gives
                // "B".
                if (!TextUtils.isEmpty(this.carSearch.carModel.getImportFlag()))
                    this.carSearch.car.setImportFlag(this.carSearch.spinnerUtil.translateBackward(
                            R.array.car_import_flag_values, R.array.car_import_flag_keys,
                            this.carSearch.carModel.getImportFlag()));
                else if ("2".equals(this.carSearch.industryVehicle.getVehicleType())) {
                    this.carSearch.car.setImportFlag("A");
                } else {
                    this.carSearch.car.setImportFlag("B");
                }
                this.carSearch.car.setVehicleBrand(this.carSearch.industryVehicle.getBrandName());
                this.carSearch.car.setCarTypeAlias(this.carSearch.industryVehicle.getVehicleName());

                // Industry codes on this path come from vehicleModels, not from the check VO now
                // held in industryVehicle.
                this.carSearch.car
                        .setIndustryModelCode(this.carSearch.vehicleModels.getIndustryModelCode());
                this.carSearch.car
                        .setIndustryVehicleCode(this.carSearch.vehicleModels.getIndustryVehicleCode());
                this.carSearch.car
                        .setIndustryVehicleName(this.carSearch.vehicleModels.getIndustryVehicleName());

                CarTaxVO CarTaxVO = new CarTaxVO();
                CarTaxVO.setHfCode(this.carSearch.industryVehicle.getHfCode());
                CarTaxVO.setHfName(this.carSearch.industryVehicle.getHfName());
                Date publishTime = null;
                // enrollCalendar first serves as scratch for the default start date, then is reset
                // to the enroll date after the try block, so that reset must stay after it.
                Calendar enrollCalendar = new GregorianCalendar();
                try {
                    // Both dates use yyyy-MM-dd. The screen's startTime is parsed only when it is
                    // exactly 10 characters long; otherwise the start is today plus one day. A
                    // ParseException is only logged.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    publishTime = df.parse(this.carSearch.car.getEnrollDate());
                    if (this.carSearch.startTime == null || "".equals(this.carSearch.startTime)
                            || this.carSearch.startTime.length() != 10) {
                        enrollCalendar.setTime(new Date());
                        enrollCalendar.add(Calendar.DATE, 1);
                        startTime = enrollCalendar.getTime();
                    } else {
                        startTime = df.parse(this.carSearch.startTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                enrollCalendar.setTime(publishTime);

                Calendar now = new GregorianCalendar();
                now.setTime(startTime);

                // Years of use, counted in months from the enroll date to the start date
                int month = (now.get(Calendar.YEAR) - enrollCalendar.get(Calendar.YEAR)) * 12
                        + now.get(Calendar.MONTH) - enrollCalendar.get(Calendar.MONTH);
                // Only year and month fields count, not days. For example, enroll in March and
                // start in January two years later gives 24 + 0 - 2 = 22 months, so userYear is 1.
                // Exactly 12 months reaches the last branch and gives 12 / 12 = 1. Any value under
                // 12, including negatives, gives 0.
                int userYear = 0;
                if (month < 12)
                    userYear = 0;
                else if (12 < month && month < 24)
                    userYear = 1;
                else if (publishTime.after(startTime))
                    userYear = month / 12 - 1;
                else
                    userYear = month / 12;

                this.carSearch.car.setUserYear(String.valueOf(userYear));

                Bundle bundle = new Bundle();
                bundle.putString("BusinessNature", this.carSearch.businessNature);
                bundle.putSerializable("carOwner", this.carSearch.carOwner);
                bundle.putSerializable("jycc", this.carSearch.industryVehicle);
                bundle.putSerializable("car", this.carSearch.car);
                if (EstarDdApplication.flagD) {
                    if ("32010100".equals(this.carSearch.makeCompany)) {
                        bundle.putSerializable("checkInfo", (Serializable) this.carSearch.pendingExtendInfos);
                    }
                }
                intent.putExtras(bundle);
                this.carSearch.setResult(1, intent);
                this.carSearch.finish();
            }
        } else {
            // The toast shows whatever string came back, whether an error message or a result code
            // other than "1".
            PrecisionCal_CarSearch.showToast(this.carSearch, returnCode);
        }
    }

    /**
     * Only the screen is kept; all input is read from it when the task runs, not when it is built.
     */
    VehicleModelQueryTask(final PrecisionCal_CarSearch carSearch) {
        this.carSearch = carSearch;
    }

    /**
     * Runs on the UI thread before doInBackground, so the progress dialog, tied to carSearch,
     * covers the whole network call.
     */
    @Override
    protected final void onPreExecute() {
        this.loadingDialog = ProgressDialog.show(this.carSearch, "数据正在加载", "请稍后...");
    }

    private String queryVehicleModels() {
        String text = "";
        try {
            final HttpUtil hu = new HttpUtil();
            // The endpoint is the api string resource with "/mobile" appended, and the body comes
            // from buildCheckCarModelRequest on the same screen.
            final String url = this.carSearch.getResources().getString(R.string.api) + "/mobile";
            final String reqData = PrecisionCal_CarSearch.buildCheckCarModelRequest(this.carSearch);
            text = HttpUtil.postForText(url, reqData, 40);
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception during the post returns the network-error message at once and
            // skips parsing.
            return "网络连接异常，请重试!";
        }
        String msg = null;
        try {
            final VehicleModelVO vehicleModelVO = new Gson().fromJson(text, VehicleModelVO.class);
            // A null parse result returns early, before the broadcast is sent.
            if (vehicleModelVO == null) return "平台数据未返回,请检查搜索条件后重新查询!";

            // The broadcast with "1" goes out for every non-null reply, including ones whose code
            // is "0" or whose data is missing, and it runs on the worker thread.
            this.carSearch.sendCarTypeBroadcast("1");

            final ResultVO result = vehicleModelVO.getResult();
            // Result code "0" returns the server's message text; any other code moves on to the
            // data check.
            if (result == null)
                msg = "平台数据未返回!";
            else if ("0".equals(result.getCode()))
                msg = result.getMessage();
            else {
                final VehiclesModelVO data = vehicleModelVO.getData();
                if (data == null)
                    msg = "未查询到相关数据!";
                else {
                    // Only the first model in the list is kept, on the screen, for onPostExecute.
                    // An empty list throws here and the catch below reports the parse-error
                    // message.
                    this.carSearch.vehicleModels = (VehicleModelsVO) data.getVehicleModels().get(0);
                    msg = result.getCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "数据解析错误!";
        }
        return msg;
    }
}
