/*
 * Base for one payment: a subclass's pay either reports straight to the PayListener or calls
 * startPayActivity, whose result the host forwards to onActivityResult, which maps RESULT_OK to
 * success and anything else to failure with the error type chosen at start.
 */
package com.quarovo.pay.sdks;

import android.app.Activity;
import android.content.Intent;

import com.quarovo.pay.logic.ChargingCfg;
import com.quarovo.pay.utils.PayListener;

/**
 * 一次支付：由PayFactory创建，结果通过PayListener通知
 */
public abstract class BasePay {

	protected static final int PAY_REQUEST_CODE = 1001;

	protected Activity mActivity = null;
	protected ChargingCfg.ChargingItem mCharging = null;
	protected String mOrderID = null;
	protected PayListener mListener = null;

	/**
	 * 支付界面返回非成功时的错误类型
	 */
	private String mResultErrType = PayListener.PAY_ERR_TYPE_NORMAL;

	public BasePay(Activity activity, ChargingCfg.ChargingItem charging, String orderID, PayListener listener) {
		mActivity = activity;
		mCharging = charging;
		mOrderID = orderID;
		mListener = listener;
	}

	public abstract void pay();

	/**
	 * 打开支付方的支付界面，带上价格、内容和订单号，结果在onActivityResult中返回
	 */
	protected void startPayActivity(Intent intent, String resultErrType) {
		mResultErrType = resultErrType;
		intent.putExtra("price", mCharging.mMoney);
		intent.putExtra("subject", mCharging.mContentPrimary);
		intent.putExtra("orderId", mOrderID);
		mActivity.startActivityForResult(intent, PAY_REQUEST_CODE);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked, so any forwarded result ends this pay; a cancel
		// (RESULT_CANCELED) counts as failure.
		if (resultCode == Activity.RESULT_OK) {
			mListener.onPaySucess("pay sucess", PayListener.PAY_SUCESS_TYPE_OK);
		} else {
			mListener.onPayFailed("pay failed", mResultErrType);
		}
	}

	/**
	 * 释放支付注册的资源
	 */
	public void onDestroy() {
	}
}
