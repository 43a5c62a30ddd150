/*
 * Fetches configuration data from the server's /mobile endpoint on a background thread, then on
 * the main thread spreads the reply into the host MainActivity's pending lists and saves a JSON
 * summary under the "cost" key through the activity's costEditor. loadCostData supplies the raw
 * text and onPostExecute parses it. Nothing is saved unless the reply's result code is "1". Every
 * exception ends in a printed stack trace.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.AreasVO;
import com.lanlarel.dd.mobile.jsonvo.CostReformVO;
import com.lanlarel.dd.mobile.jsonvo.KindAmounts;
import com.lanlarel.dd.mobile.jsonvo.ListVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class CostDataLoader extends AsyncTask {
	CostDataLoader(MainActivity activity) {
		super();
		this.activity = activity;
	}

	protected final Object doInBackground(Object... params) {
		return loadCostData();
	}

	protected final void onPostExecute(Object obj) {
     		String costJson;
    		// obj is the text from loadCostData. On any request failure that text is an empty
    		// string, which makes the JSONObject constructor throw a JSONException that the catch
    		// below absorbs.
    		super.onPostExecute(((String)obj));
    		CostReformVO vo2 = null;
    		try {
			if (obj != null) {
				JSONObject jobj=new JSONObject(((String) obj));
				JSONObject jr=jobj.getJSONObject("result");
				String result=jr.getString("code");
				JSONObject jdata=null;
				if(result.equals("1")){
					jdata=jobj.getJSONObject("data");
					Gson gson=new Gson();
					vo2=gson.fromJson(jdata.toString(), CostReformVO.class);
					if(vo2.getFeeChangeAreas()!=null&&vo2.getFeeChangeAreas().size()!=0){
						for(AreasVO area : vo2.getFeeChangeAreas()){
							// Entries are appended to the activity's lists, which are not cleared
							// here, so they add to whatever those lists already hold.
							activity.pendingNames.add(area.getAreaCode());
						}
					}
					if(vo2.getKindAmounts()!=null&&vo2.getKindAmounts().size()!=0){
						// Each amount is routed by its isFeeArea flag: "1" goes into
						// pendingDates/pendingStatuses, "0" goes into pendingCodes/pendingTypes,
						// and any other value, null included, is skipped.
						for(KindAmounts ka:vo2.getKindAmounts()){
							// the amount is stored without its last four characters
							if("1".equals(ka.getIsFeeArea())){
								// For example, a 10-character amount keeps its first 6 characters.
								activity.pendingDates.add(ka.getAmount().substring(0,ka.getAmount().length()-4));
								activity.pendingStatuses.add(ka.getAmountStr());
							}else if("0".equals(ka.getIsFeeArea())){
								activity.pendingCodes.add(ka.getAmount().substring(0,ka.getAmount().length()-4));
								activity.pendingTypes.add(ka.getAmountStr());
							}
						}
						
					}
				
					if(vo2.getPlatformTaxAreas()!=null&&vo2.getPlatformTaxAreas().size()!=0){
						for(AreasVO area : vo2.getPlatformTaxAreas()){
							activity.pendingTitles.add(area.getAreaCode());
							activity.pendingIds.add(area.getAreaName());
						}
					}
					if(vo2.getAutoRenewalAreas()!=null&&vo2.getAutoRenewalAreas().size()!=0){
						// The auto-renewal list replaces pendingContents as a whole, and only when
						// the reply carries a non-empty one.
						activity.pendingContents=vo2.getAutoRenewalAreas();
					}
					// Each key list and its value list were filled together in the same branch, so
					// the two lists of every pair stay index-aligned inside ListVO.
					ListVO alist=new ListVO();
					alist.setList(activity.pendingNames);
					alist.setKeyList(activity.pendingCodes);
					alist.setValueList(activity.pendingTypes);
					alist.setFeeKeyList(activity.pendingDates);
					alist.setFeeValueList(activity.pendingStatuses);
					alist.setPlatformTaxKeyList(activity.pendingTitles);
					alist.setPlatformTaxValueList(activity.pendingIds);
					alist.setAutoRenewalAreasList(activity.pendingContents);
					// wxO2OUrl is copied only when non-empty; otherwise ListVO keeps its own
					// value.
					if(!TextUtils.isEmpty(vo2.getWxO2OUrl())){
						alist.setWxO2OUrl(vo2.getWxO2OUrl());
					}
					
					costJson = new Gson().toJson(alist);
					activity.costEditor.putString("cost", costJson);
					activity.costEditor.commit();
				}
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
	}

    private String loadCostData(){
        String result = "";
        try {
            HttpUtil util = new HttpUtil();
            // The request goes to the server_url string resource plus "/mobile", with the body
            // built by the activity's buildConfigParamsJson.
            String url=this.activity.getResources().getString(R.string.server_url)+"/mobile";
			String pcontent=this.activity.buildConfigParamsJson();
			result=util.postForText(url,pcontent,40);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception leaves result as the empty string.
        return result;
    }

	final MainActivity activity;

}
