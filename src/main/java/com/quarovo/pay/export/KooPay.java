/*
 * Runs one payment at a time for a charging point: pay looks the point up in ChargingCfg and shows
 * a PayDlg, the dialog's onSelect gets a BasePay from PayFactory and starts it, and the pay
 * reports through the PayListener methods, which both end in finish. The callback, charging item,
 * order ID, chosen SDK, dialog and pay sit in fields shared by these steps, so Init must load the
 * configs before pay, and the host Activity must forward onActivityResult and onDestroy here.
 */
package com.quarovo.pay.export;

import android.app.Activity;
import android.content.Intent;

import com.quarovo.pay.logic.ChargingCfg;
import com.quarovo.pay.logic.OpCfg;
import com.quarovo.pay.sdks.BasePay;
import com.quarovo.pay.sdks.PayFactory;
import com.quarovo.pay.ui.PayDlg;
import com.quarovo.pay.utils.KLog;
import com.quarovo.pay.utils.PayListener;

/**
 * 支付入口：按计费点ID弹出支付方式选择框，用所选的支付方式支付，结果通过KooPayCallBack返回
 */
public class KooPay implements PayDlg.SelectListener, PayListener {
	private static final String TAG = KooPay.class.getSimpleName();

	/** 支付成功/失败的返回码 */
	public static final String BACK_SUCESS = "1";
	public static final String BACK_FAILED = "0";

	public interface KooPayCallBack {
		/**
		 * backNo is BACK_SUCESS or BACK_FAILED; for an unknown ID only KId is set and the other
		 * values are null.
		 */
		void onResult(String backNo, String KId, String price, String orderId, String channel);
	}

	private Activity mActivity = null;
	private PayDlg mPayDlg = null;
	private BasePay mPay = null;

	/** 当前支付，支付结束后mCallBack为null */
	private KooPayCallBack mCallBack = null;
	private ChargingCfg.ChargingItem mCharging = null;
	private String mOrderID = null;
	private PayFactory.PaySdk mPaySdk = null;

	public KooPay(Activity activity) {
		mActivity = activity;
	}

	public void Init() {
		OpCfg.SharedOpCfg().loadLocal(mActivity);
		ChargingCfg.SharedChargingCfg().loadLocal(mActivity);
	}

	public void pay(String id, KooPayCallBack callBack) {
		ChargingCfg.ChargingItem charging = ChargingCfg.SharedChargingCfg().getChargingItem(id);
		if (charging == null) {
			KLog.e(TAG, PayListener.PAY_ERR_TYPE_CAHARGINE + id);
			callBack.onResult(BACK_FAILED, id, null, null, null);
			return;
		}
		mCallBack = callBack;
		mCharging = charging;
		// The order ID is the wall-clock time in milliseconds as a decimal string; it goes to the
		// pay and comes back in onResult.
		mOrderID = String.valueOf(System.currentTimeMillis());
		mPayDlg = new PayDlg(mActivity, this, charging);
		mPayDlg.show();
	}

	@Override
	public void onSelect(PayFactory.PaySdk paytype) {
		mPaySdk = paytype;
		mPay = PayFactory.createPay(paytype, mActivity, mCharging, mOrderID, this);
		// PayFactory returns null for PAYTYPE_ERR, which is reported as a user cancel.
		if (mPay == null) {
			onPayFailed("pay cancel", PayListener.PAY_ERR_TYPE_USER_CANCEL);
		} else {
			mPay.pay();
		}
	}

	@Override
	public void onPaySucess(String message, String type) {
		KLog.v(TAG, message + " " + type);
		finish(BACK_SUCESS);
	}

	@Override
	public void onPayFailed(String message, String type) {
		KLog.e(TAG, message + " " + type);
		finish(BACK_FAILED);
	}

	private void finish(String backNo) {
		KooPayCallBack callBack = mCallBack;
		// Clearing mCallBack first means finish reports at most once per pay, so a second success
		// or failure for the same pay is ignored; clearing mPay stops later activity results from
		// being forwarded.
		if (callBack == null) {
			return;
		}
		mCallBack = null;
		mPay = null;
		callBack.onResult(backNo, mCharging.mID, mCharging.mMoney, mOrderID, mPaySdk.name());
		mPayDlg.close();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mPay != null) {
			mPay.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onDestroy() {
		if (mPayDlg != null) {
			mPayDlg.close();
		}
		if (mPay != null) {
			mPay.onDestroy();
		}
	}
}
