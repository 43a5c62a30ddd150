/*
 * Writes the option picked in one check row back into that row's CheckVO as the letter A, B, C or
 * D. Any other id, such as -1 when the group is cleared, leaves the stored answer unchanged.
 */
package com.lanlarel.dd.mobile.login.adapter;

import android.widget.RadioGroup;

import com.lanlarel.dd.mobile.login.activity.R;
import com.lanlarel.dd.mobile.premium.domain.CheckVO;

final class CheckAnswerListener implements RadioGroup.OnCheckedChangeListener
{
  final CheckAdapter adapter;
  private final int position;

  CheckAnswerListener(CheckAdapter checkAdapter, int position)
  {
	  adapter = checkAdapter;
	  this.position = position;
  }

@Override
public final void onCheckedChanged(RadioGroup group, int checkedId) {
	CheckVO checkVO = (CheckVO) adapter.checks.get(position);
	if (checkVO != null) {
		switch (checkedId)
		{
		case R.id.rb_available_a:		
			checkVO.setAnswer("A");
			break;

		case R.id.rb_available_b:
			checkVO.setAnswer("B");
			break;

		case R.id.rb_available_c:
			checkVO.setAnswer("C");
			break;

		case R.id.rb_available_d:
			checkVO.setAnswer("D");
			break;
		}
	}
}

}
