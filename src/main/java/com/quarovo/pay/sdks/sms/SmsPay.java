/*
 * Pays by sending the charging point's order text to its SMS number and taking the send result as
 * the payment result: pay registers a receiver for ACTION_SMS_SENT and hands SmsUtils a
 * PendingIntent that broadcasts that action, and the receiver unregisters itself before reporting.
 * onDestroy unregisters it if the pay is ended first.
 */
package com.quarovo.pay.sdks.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.quarovo.pay.logic.ChargingCfg;
import com.quarovo.pay.sdks.BasePay;
import com.quarovo.pay.utils.CommonFun;
import com.quarovo.pay.utils.PayListener;
import com.quarovo.pay.utils.SmsUtils;

/**
 * 短信支付：向计费点的号码发送订单短信，以短信发送结果为支付结果
 */
public class SmsPay extends BasePay {

	private static final String ACTION_SMS_SENT = "com.quarovo.pay.SMS_SENT";

	private BroadcastReceiver mSentReceiver = null;

	public SmsPay(Activity activity, ChargingCfg.ChargingItem charging, String orderID, PayListener listener) {
		super(activity, charging, orderID, listener);
	}

	/**
	 * SIM卡可用且计费点支持短信支付
	 */
	public static boolean canPay(Context context, ChargingCfg.ChargingItem charging) {
		// Both SMS fields must be present; ChargingCfg leaves them null when the properties lack
		// them.
		return hasSim(context) && charging.mSmsNumber != null && charging.mSmsOrder != null;
	}

	private static boolean hasSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_READY counts; absent, locked or unknown states all give false.
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	@Override
	public void pay() {
		// The SIM state is read again here, so a SIM that is not ready fails the pay without
		// registering a receiver or sending anything.
		if (!hasSim(mActivity)) {
			mListener.onPayFailed("no sim", PayListener.PAY_ERR_TYPE_HAS_NOT_SIM);
			return;
		}
		mSentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int resultCode = getResultCode();
				// Unregistering before notifying means a second sent broadcast for this pay finds
				// no receiver.
				onDestroy();
				if (resultCode == Activity.RESULT_OK) {
					mListener.onPaySucess("sms sent", PayListener.PAY_SUCESS_TYPE_OK);
				} else {
					mListener.onPayFailed("sms not sent: " + resultCode, PayListener.PAY_ERR_TYPE_NORMAL);
				}
			}
		};
		mActivity.registerReceiver(mSentReceiver, new IntentFilter(ACTION_SMS_SENT));
		PendingIntent sentPI = PendingIntent.getBroadcast(mActivity, 0, new Intent(ACTION_SMS_SENT), 0);
		String msg = CommonFun.formatOrderInfo(mActivity, mCharging.mSmsOrder, mCharging.mID);
		SmsUtils.sendSMS(mActivity, mCharging.mSmsNumber, msg, sentPI);
	}

	@Override
	public void onDestroy() {
		if (mSentReceiver != null) {
			mActivity.unregisterReceiver(mSentReceiver);
			mSentReceiver = null;
		}
	}
}
