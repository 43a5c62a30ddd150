/*
 * Handles the load-more tap of CompanyCenterListActivity. UserFeesLoadTask splits userFees into
 * feeGroups of 100 and sets pageNumber to 1 before any tap, and LoadMoreHandler redraws the list
 * and advances pageNumber after each append.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.view.View;

import java.util.Collection;

/**
 * Shows progress, appends the feeGroups entry at pageNumber to currentFees and has refreshHandler
 * show it.
 */
final class LoadMoreClickListener implements android.view.View.OnClickListener {
	final CompanyCenterListActivity activity;

	LoadMoreClickListener(CompanyCenterListActivity companycenterlistActivity) {
		activity = companycenterlistActivity;
	}

	public final void onClick(View view) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.hintView.setText("\u6B63\u5728\u52A0\u8F7D\u4E2D");
		System.out.println((new StringBuilder(String.valueOf(activity.userFees
				.size()))).append("------------").append(activity.pageNumber)
				.toString());
		// When this check fails, the progress bar and loading hint stay shown, since only
		// LoadMoreHandler resets them.
		if (activity.userFees.size() > activity.pageNumber) {
			activity.currentFees
					.addAll((Collection) activity.feeGroups
							.get(activity.pageNumber));
			// LoadMoreHandler acts only on message 1.
			activity.refreshHandler.sendEmptyMessage(1);
		}
	}
}
