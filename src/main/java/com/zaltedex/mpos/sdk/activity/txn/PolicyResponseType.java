/*
 * Gson type token that lets the policy notify request parse its reply as PolicyQueryResponse.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import com.google.gson.reflect.TypeToken;
import com.zaltedex.mpos.sdk.dadi.PolicyQueryResponse;

class PolicyResponseType extends TypeToken<PolicyQueryResponse> {

	final PosActivity activity;

	PolicyResponseType(PosActivity posActivity) {
		activity = posActivity;
	}
}
