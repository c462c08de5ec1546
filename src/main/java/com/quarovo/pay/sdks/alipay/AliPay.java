/*
 * Pays through the Alipay client by starting its PAY action, with price, subject and order ID
 * added by startPayActivity.
 */
package com.quarovo.pay.sdks.alipay;

import android.app.Activity;
import android.content.Intent;

import com.quarovo.pay.logic.ChargingCfg;
import com.quarovo.pay.sdks.BasePay;
import com.quarovo.pay.utils.PayListener;

/**
 * 支付宝支付：交给支付宝客户端完成（支付宝不在本项目中），结果由onActivityResult返回
 */
public class AliPay extends BasePay {

	public static final String ALIPAY_PACKAGE = "com.alipay.android.app";
	public static final String ACTION_PAY = ALIPAY_PACKAGE + ".PAY";

	public AliPay(Activity activity, ChargingCfg.ChargingItem charging, String orderID, PayListener listener) {
		super(activity, charging, orderID, listener);
	}

	@Override
	public void pay() {
		// Setting the package limits the intent to the Alipay app; a non-OK result fails as
		// PAY_ERR_TYPE_NORMAL.
		startPayActivity(new Intent(ACTION_PAY).setPackage(ALIPAY_PACKAGE), PayListener.PAY_ERR_TYPE_NORMAL);
	}
}
