/*
 * Shows self-check questions as list rows, each with a question and four radio options. getView
 * splits each CheckVO question string into the question and its A to D option texts, restores the
 * stored answer as the checked button, and then attaches a CheckAnswerListener for that row. That
 * listener writes new picks back into the same CheckVO objects held in checks.
 */
package com.lanlarel.dd.mobile.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlarel.dd.mobile.login.activity.R;
import com.lanlarel.dd.mobile.premium.domain.CheckVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 自检 adapter。
 */
public final class CheckAdapter extends BaseAdapter {
  private Context context;
  
  /**
   * 自检
   */
  List<CheckVO> checks;

  public CheckAdapter(Context context, List<CheckVO> checks) {
    this.context = context;
    this.checks = checks;
  }

  public final int getCount() {
    return checks.size();
  }

  public final Object getItem(int position) {
    return checks.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(final int position, View convertView, ViewGroup parent) {
    CheckViewHolder viewHolder;
    
    CheckVO check = checks.get(position);
    // The string must contain "请选择：" followed by at least four ';'-separated parts, each holding
    // its letter, or these indexes throw. For example, "Q请选择：A1;B2;C3;D4" yields question "Q" and
    // options "1", "2", "3" and "4".
    String question = check.getQuestion().split("请选择：")[0];
    String strOptions = check.getQuestion();
    List<String> options = new ArrayList<String>();
    
    String[] strTemp = strOptions.split("请选择：")[1].split(";");
    
    // Each option is the text between the first and any second occurrence of its letter, so an
    // option containing that letter is cut short.
    options.add(strTemp[0].split("A")[1]);
    options.add(strTemp[1].split("B")[1]);
    options.add(strTemp[2].split("C")[1]);
    options.add(strTemp[3].split("D")[1]);

    if (convertView == null) {

    	
      viewHolder = new CheckViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.check_item, null);
      viewHolder.question = ((TextView) convertView.findViewById(R.id.tv_question));
      viewHolder.options = ((RadioGroup) convertView.findViewById(R.id.rg_available));
      viewHolder.optionA = ((RadioButton) convertView.findViewById(R.id.rb_available_a));
      viewHolder.optionB = ((RadioButton) convertView.findViewById(R.id.rb_available_b));
      viewHolder.optionC = ((RadioButton) convertView.findViewById(R.id.rb_available_c));
      viewHolder.optionD = ((RadioButton) convertView.findViewById(R.id.rb_available_d));

      convertView.setTag(viewHolder);
      
    } else {
      viewHolder = (CheckViewHolder) convertView.getTag();
    }

    viewHolder.question.setText(question);
    viewHolder.optionA.setText("A:"+options.get(0));
    viewHolder.optionB.setText("B:"+options.get(1));
    viewHolder.optionC.setText("C:"+options.get(2));
    viewHolder.optionD.setText("D:"+options.get(3));

    // Removed first because a recycled row still carries the previous row's listener, which would
    // write the restored check into the wrong CheckVO.
    viewHolder.options.setOnCheckedChangeListener(null);
    
    // An empty answer, or any answer other than A, B, C or D, leaves the group unchecked.
    if (!TextUtils.isEmpty(check.getAnswer())) {
    	if (check.getAnswer().equals("A")) {
			viewHolder.options.check(R.id.rb_available_a);
		}else if (check.getAnswer().equals("B")) {
			viewHolder.options.check(R.id.rb_available_b);
		}else if (check.getAnswer().equals("C")) {
			viewHolder.options.check(R.id.rb_available_c);
		}else if (check.getAnswer().equals("D")) {
			viewHolder.options.check(R.id.rb_available_d);
		}else {
			viewHolder.options.clearCheck();
		}
    } else {
    	viewHolder.options.clearCheck();
    }
        
    
    viewHolder.options.setOnCheckedChangeListener(new CheckAnswerListener(this, position));

    return convertView;
  }

}
