/*
 * Maps the pay type chosen in the dialog to a new BasePay subclass, passing the same activity,
 * charging point, order ID and listener to each.
 */
package com.quarovo.pay.sdks;

import android.app.Activity;

import com.quarovo.pay.logic.ChargingCfg;
import com.quarovo.pay.sdks.alipay.AliPay;
import com.quarovo.pay.sdks.mo9.Mo9Pay;
import com.quarovo.pay.sdks.sms.SmsPay;
import com.quarovo.pay.utils.PayListener;

public class PayFactory {

	public enum PaySdk {
		/**
		 * Each constant's name() is what KooPay reports as the channel; PAYTYPE_ERR falls to the
		 * default branch of createPay.
		 */
		PAYTYPE_KOOSMS, PAYTYPE_ALIPY, PAYTYPE_MO9, PAYTYPE_ERR
	}

	/**
	 * @return 所选支付方式的支付，PAYTYPE_ERR（未选择）时为null
	 */
	public static BasePay createPay(PaySdk sdk, Activity activity, ChargingCfg.ChargingItem charging,
			String orderID, PayListener listener) {
		switch (sdk) {
		case PAYTYPE_KOOSMS:
			return new SmsPay(activity, charging, orderID, listener);
		case PAYTYPE_ALIPY:
			return new AliPay(activity, charging, orderID, listener);
		case PAYTYPE_MO9:
			return new Mo9Pay(activity, charging, orderID, listener);
		default:
			return null;
		}
	}
}
