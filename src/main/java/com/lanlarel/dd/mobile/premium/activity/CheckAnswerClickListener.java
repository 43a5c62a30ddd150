/*
 * Handles a click on the question dialog's confirm view. When every check in the list has a
 * non-null, non-empty answer, the list goes onto the activity's request, submitting is flagged and
 * the dialog closes; otherwise a prompt toast appears and the dialog stays open.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.Toast;

import com.lanlarel.dd.mobile.premium.domain.CheckVO;

import java.util.Iterator;
import java.util.List;

final class CheckAnswerClickListener implements View.OnClickListener {
	
	final QuoteMenuActivity activity;
	private final List checkList;

	CheckAnswerClickListener(QuoteMenuActivity activity, List list) {
		this.activity = activity;
		this.checkList = list;
	}

	@Override
	public final void onClick(View v) {
		for (Iterator<CheckVO> iterator = checkList.iterator(); iterator.hasNext();) {
			CheckVO checkVO = iterator.next();
			if(checkVO.getAnswer() == null||"".equals(checkVO.getAnswer())){
				activity.canNext = false;
				break;
			}
		}

		if(activity.canNext){
			activity.request.setChecks(checkList);
			activity.isSubmitting = true;
			activity.questionDialog.dismiss();
		}else{
			// Restores canNext so that the next click starts its scan from true again.
			activity.canNext = true;
			Toast.makeText(activity, "请回答所有问题！", Toast.LENGTH_SHORT).show();
		}
	}

}
