/*
 * Pays by starting the activity named MO9_PAY_ACTIVITY inside this app's own package, and turns a
 * missing activity into an immediate failure rather than a thrown exception.
 */
package com.quarovo.pay.sdks.mo9;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.quarovo.pay.logic.ChargingCfg;
import com.quarovo.pay.sdks.BasePay;
import com.quarovo.pay.utils.PayListener;

/**
 * Mo9支付：交给Mo9的支付活动完成（Mo9 SDK不在本项目中），结果由onActivityResult返回
 */
public class Mo9Pay extends BasePay {

	public static final String MO9_PAY_ACTIVITY = "com.mo9.pay.PayActivity";

	public Mo9Pay(Activity activity, ChargingCfg.ChargingItem charging, String orderID, PayListener listener) {
		super(activity, charging, orderID, listener);
	}

	@Override
	public void pay() {
		try {
			startPayActivity(new Intent().setClassName(mActivity, MO9_PAY_ACTIVITY),
					PayListener.PAY_ERR_TYPE_MO9_PAY_ERROR);
		} catch (ActivityNotFoundException e) {
			// The listener hears of the failure before pay returns, so no activity result follows
			// for this pay.
			mListener.onPayFailed(e.getMessage(), PayListener.PAY_ERR_TYPE_MO9_NOT_FIND);
		}
	}
}
