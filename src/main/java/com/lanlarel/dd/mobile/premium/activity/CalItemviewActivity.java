/*
 * Shows a full-screen, untitled detail card for one insurance item. onCreate reads an
 * InsuranceAppVO from the launching intent and scans its extended-info key/value list twice: the
 * first pass sets the risk display, and the second fills fourteen text views. Each key maps to one
 * fixed view and unit suffix, so layout ids and keys must stay paired as assigned here. Lifting a
 * finger anywhere on the screen closes the card.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.premium.domain.InsuranceAppVO;

import java.util.ArrayList;
import java.util.List;

public class CalItemviewActivity extends Activity {
    /**
     * Source of every displayed value; its extended-info list is only read here, never changed.
     */
    private InsuranceAppVO insuranceApp;
    private TextView renewalYearsView;
    private TextView ratio1View;
    private TextView ratio2View;
    private TextView amount3View;
    private TextView amount4View;
    private TextView count5View;
    private TextView count6View;
    private TextView amount7View;
    private TextView amount8View;
    private TextView ratio9View;
    private TextView amount10View;
    private TextView count11View;
    private TextView amount12View;
    private TextView remarkView;
    private String clauseText;
    private String itemName;
    private String itemCode;

    private ImageView riskStar1,riskStar2,riskStar3,riskStar4,riskStar5;
    private TextView riskLabel;
    private LinearLayout riskStarsLayout;
    /**
     * Holds the value of the last clsLevel entry found, and stays null when there is none, which
     * leads to the "无" display.
     */
    private String riskLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cal_itemview);

        // The launching intent must carry extras, with the VO under the key insuranceAppVO
        // (lower-case i); otherwise the first call on the VO fails with a null dereference.
        Bundle b = this.getIntent().getExtras();
        clauseText = b.getString("clause");
        itemName = b.getString("name");
        itemCode = b.getString("code");
        insuranceApp = (InsuranceAppVO) getIntent().getExtras().get("insuranceAppVO");

        renewalYearsView = (TextView) this.findViewById(R.id.item_value_1);
        ratio1View =(TextView) this.findViewById(R.id.item_value_2);
        ratio2View =(TextView) this.findViewById(R.id.item_value_3);
        amount3View =(TextView) this.findViewById(R.id.item_value_4);
        amount4View =(TextView) this.findViewById(R.id.item_value_5);
        count5View =(TextView) this.findViewById(R.id.item_value_6);
        count6View =(TextView) this.findViewById(R.id.item_value_7);
        amount7View =(TextView) this.findViewById(R.id.item_value_8);
        amount8View =(TextView) this.findViewById(R.id.item_value_9);
        ratio9View =(TextView) this.findViewById(R.id.item_value_10);
        amount10View =(TextView) this.findViewById(R.id.item_value_11);
        count11View =(TextView) this.findViewById(R.id.item_value_12);
        amount12View =(TextView) this.findViewById(R.id.item_value_13);
        remarkView =(TextView) this.findViewById(R.id.item_value_14);
        riskStar1=(ImageView) this.findViewById(R.id.risk_star1);
        riskStar2=(ImageView) this.findViewById(R.id.risk_star2);
        riskStar3=(ImageView) this.findViewById(R.id.risk_star3);
        riskStar4=(ImageView) this.findViewById(R.id.risk_star4);
        riskStar5=(ImageView) this.findViewById(R.id.risk_star5);
        riskLabel=(TextView) this.findViewById(R.id.riskrank_label);
        riskStarsLayout=(LinearLayout) this.findViewById(R.id.risk_time);
        // Index v holds star v+1, and the fill loop below relies on this order.
        List<ImageView > starsList=new ArrayList<ImageView>();
        starsList.add(riskStar1);
        starsList.add(riskStar2);
        starsList.add(riskStar3);
        starsList.add(riskStar4);
        starsList.add(riskStar5);
        //获取风险等级
        for (int i = 0; i < insuranceApp.getExtendInfo().size(); i++) {
            // There is no break, so if several entries carry clsLevel, the last one wins.
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("clsLevel")) {
                riskLevel=insuranceApp.getExtendInfo().get(i).getValue();
            }
        }
        //如果风险等级为非高风险，需要显示Star，否则显示文本"高风险"
        if(riskLevel!=null&&!riskLevel.trim().equals("")&&!"".equals(riskLevel.trim())){
            // Level 0 marks the highest risk. It is the only value that hides the stars and shows
            // the red 高风险 label instead.
            if(riskLevel.trim().equals("0")||("0").equals(riskLevel.trim())){
                riskStarsLayout.setVisibility(View.GONE);
                riskLabel.setVisibility(View.VISIBLE);
                riskLabel.setTextColor(Color.RED);
                riskLabel.setText("高风险");
            }else{
                riskStarsLayout.setVisibility(View.VISIBLE);
                riskLabel.setVisibility(View.GONE);
                // The level must be an integer string such as "3"; for any other text,
                // Integer.valueOf throws NumberFormatException.
                int level=Integer.valueOf(riskLevel.trim()).intValue();
                // Fills the first level stars. For level 3, stars 0–2 get star_pressed and stars
                // 3–4 get star; level 5 or more fills all five, and a negative level fills none.
                for(int v=0;v<starsList.size();v++){
                    if(v<level){
                        starsList.get(v).setBackgroundResource(R.drawable.star_pressed);
                    }else{
                        starsList.get(v).setBackgroundResource(R.drawable.star);
                    }
                }
            }
        }else{
            // A missing or blank level hides the stars and shows the plain text 无.
            riskStarsLayout.setVisibility(View.GONE);
            riskLabel.setVisibility(View.VISIBLE);
            riskLabel.setText("无");

        }
        // Second pass: each known key writes to exactly one view with its unit. Unknown keys are
        // ignored, and a repeated key overwrites the earlier text.
        for (int i = 0; i < insuranceApp.getExtendInfo().size(); i++) {
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("renewalYears")) {
                renewalYearsView.setText(insuranceApp.getExtendInfo().get(i).getValue()+"年");
            } else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C001")) {
               // Ratios arrive as fractions and are scaled to percent through Double.toString, so
               // "0.5" becomes "50.0%". A non-numeric value throws NumberFormatException.
               Double result = Double.valueOf(insuranceApp.getExtendInfo().get(i).getValue())*100;
               ratio1View.setText(result.toString()+"%");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C002")) {
                Double result = Double.valueOf(insuranceApp.getExtendInfo().get(i).getValue())*100;
                ratio2View.setText(result.toString()+"%");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C003")) {
                // Amounts are shown exactly as received with 元 appended, with no number parsing.
                amount3View.setText(insuranceApp.getExtendInfo().get(i).getValue().toString()+"元");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C004")) {
                amount4View.setText(insuranceApp.getExtendInfo().get(i).getValue().toString()+"元");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C005")) {
                // Counts are shown as received with 次 appended.
                count5View.setText(insuranceApp.getExtendInfo().get(i).getValue().toString()+"次");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C006")) {
                count6View.setText(insuranceApp.getExtendInfo().get(i).getValue().toString()+"次");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C007")) {
                amount7View.setText(insuranceApp.getExtendInfo().get(i).getValue().toString()+"元");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C008")) {
                amount8View.setText(insuranceApp.getExtendInfo().get(i).getValue().toString()+"元");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C009")) {
                Double result = Double.valueOf(insuranceApp.getExtendInfo().get(i).getValue())*100;
                ratio9View.setText(result.toString()+"%");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C010")) {
                amount10View.setText(insuranceApp.getExtendInfo().get(i).getValue().toString()+"元");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C011")) {
                count11View.setText(insuranceApp.getExtendInfo().get(i).getValue().toString()+"次");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C012")) {
                amount12View.setText(insuranceApp.getExtendInfo().get(i).getValue().toString()+"元");
            }else
            if (insuranceApp.getExtendInfo().get(i).getKey().equals("C013")) {
                // The remark is shown as received, without a unit.
                remarkView.setText(insuranceApp.getExtendInfo().get(i).getValue());
            }
        }
    }
    /**
     * Consumes every touch by returning true. Only ACTION_UP finishes the activity, so the end of
     * a tap or drag anywhere closes the card, while down and move events are only logged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /**
         * getAction return
         * 0--------------ACTION_DOWN
         * 1--------------ACTION_UP
         * 2--------------ACTION_MOVE
         */
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            Log.v("Himi", "ACTION_DOWN");
        }else if (event.getAction()==MotionEvent.ACTION_UP){
            Log.v("Himi", "ACTION_UP");
            this.finish();
        }else if (event.getAction()==MotionEvent.ACTION_MOVE){
            Log.v("Himi", "ACTION_MOVE");
        }
        return true;
     }



}
