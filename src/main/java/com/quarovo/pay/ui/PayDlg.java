/*
 * Builds and runs a dialog that offers payment methods for one charging item. The constructor
 * inflates the layout and fills in the game name, item, price and optional gift text. It then
 * ranks the available methods: SMS if SmsPay allows it, else Alipay if its app is installed, else
 * MO9 when MO9_PAY is on. The first becomes pay_one for the main button and the next becomes
 * pay_two for the "other" link. A click reports the chosen PaySdk through SelectListener, and
 * dismissing without a click reports PAYTYPE_ERR instead.
 */
package com.quarovo.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quarovo.pay.R;
import com.quarovo.pay.logic.ChargingCfg;
import com.quarovo.pay.logic.OpCfg;
import com.quarovo.pay.sdks.PayFactory;
import com.quarovo.pay.sdks.sms.SmsPay;

import kooframework.core.KooSysInfo;

/**
 * 构建支付方式选择列表
 * 
 */
public class PayDlg {

	/**
	 * Decides whether MO9 may fill an empty pay_one or pay_two slot and whether the "other" link
	 * can stay visible; nothing here changes it after construction.
	 */
	private boolean MO9_PAY= true; //是否启用MO9支付
	
	private Context mContext = null;

	/**
	 * 支付类型选中监听器
	 *
	 */
	public interface SelectListener {
		public void onSelect(PayFactory.PaySdk paytype);
	}
	private SelectListener mListener = null;

	/**
	 * 对话框
	 */
	private Dialog mDlg = null;

	/**
	 * 提示信息控件
	 */
	private TextView mMsgView_game_name = null;
	private TextView mMsgView_point_name = null;
	private TextView mMsgView_payment_explain = null;
	private TextView mMsgView_point_explain = null;

	private Button mRecommend_payment = null;
	private TextView mOther_payment = null;

	/**
	 * Method for the main button; it stays null only when neither SMS nor Alipay is available and
	 * MO9 is off.
	 */
	private PayFactory.PaySdk pay_one = null;
	/**
	 * Method for the "other" link; it is null only in the cases where that link ends up hidden.
	 */
	private PayFactory.PaySdk pay_two = null;

	/**
	 * 是否通知过监听器
	 */
	private boolean mIsNotifyListener = false;

	private ClickListener mClickListener = null;
	
	private ChargingCfg.ChargingItem mCharging;
	/**
	 * 构造函数
	 * @param context context
	 */
	public PayDlg(Context context, SelectListener listener, ChargingCfg.ChargingItem charging) {
		mContext = context;
		mListener = listener;
		mDlg = new Dialog(mContext, R.style.pay_dlg);
		
		mCharging = charging;

		mClickListener = new ClickListener();

		// initViews reads mCharging and mClickListener, so it must run after both are set.
		initViews();
	}

	/**
	 * 显示对话框
	 */
	public void show() {
		// Clearing the flag lets a later dismiss without a click report PAYTYPE_ERR again; buttons
		// disabled by an earlier click are not re-enabled here.
		mIsNotifyListener = false;
		mDlg.show();
	}

	/**
	 * 关闭对话框
	 */
	public void close() {
		if (mDlg.isShowing() == true) {
			mDlg.dismiss();
		}
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.koopay_dlg, null);
		
		OpCfg cfg = OpCfg.SharedOpCfg();
		// OpCfg is a shared instance; a null game name is taken to mean its local settings were
		// never loaded, so they are loaded here first.
		if (cfg.mGameName == null) {
			cfg.loadLocal(mContext);
		}

		// 提示信息控件
		mMsgView_game_name = (TextView) root.findViewById(R.id.koopay_content_gamename);
		mMsgView_game_name.setText(cfg.mGameName);
		mMsgView_point_name = (TextView) root.findViewById(R.id.koopay_content_payinfo);
		// Reads as the buy label, primary content, a space, the money value and the currency
		// label; mCharging must be non-null.
		mMsgView_point_name.setText(mContext.getString(R.string.koopay_alipay_buy) + mCharging.mContentPrimary + " " + mCharging.mMoney + mContext.getString(R.string.koopay_alipay_RMB));
		mMsgView_payment_explain = (TextView) root.findViewById(R.id.koopay_content_smspay);
		mMsgView_point_explain = (TextView) root.findViewById(R.id.koopay_content_gift);
		// A null or empty gift text hides its view instead of leaving a blank line.
		if(mCharging.mContentSecondary != null && !mCharging.mContentSecondary.equals("")) {
			mMsgView_point_explain.setText(mCharging.mContentSecondary);
		} else {
			mMsgView_point_explain.setVisibility(View.GONE);
		}

		mRecommend_payment = (Button) root.findViewById(R.id.koopay_sure_btn);
		mOther_payment = (TextView) root.findViewById(R.id.koopay_other_text);

		mRecommend_payment.setOnClickListener(mClickListener);
		mOther_payment.setOnClickListener(mClickListener);
		
		// SMS has first priority: when available it claims pay_one before Alipay is checked.
		if (SmsPay.canPay(mContext, mCharging) ){
			pay_one = PayFactory.PaySdk.PAYTYPE_KOOSMS;
			mMsgView_payment_explain.setText(mContext.getString(R.string.koopay_sms_Explain));
		} else {
			if(!MO9_PAY) {  //禁用MO9支付时，隐藏其他支付方式
				mOther_payment.setVisibility(View.GONE);
			}
		}
				
		/* 检测是否安装支付宝*/
		if (KooSysInfo.isInstalledPackages(mContext, "com.alipay.android.app")) {
			// Alipay fills pay_one only when SMS did not; otherwise it becomes the alternative.
			if(	pay_one == null  ) {
				pay_one = PayFactory.PaySdk.PAYTYPE_ALIPY;
				mMsgView_payment_explain.setText(mContext.getString(R.string.koopay_alipay_Explain));
			} else {
				pay_two = PayFactory.PaySdk.PAYTYPE_ALIPY;
			}
		} else {
			if(!MO9_PAY) {  //禁用MO9支付时，隐藏其他支付方式
				mOther_payment.setVisibility(View.GONE);
			}
		}
		
		// With no SMS and no Alipay the link is hidden, and MO9 becomes the only choice; with MO9
		// off, the button is greyed, made unclickable and shows the koopay_alipay_install text.
		if(pay_one == null ) { 
			mOther_payment.setVisibility(View.GONE);
			if(MO9_PAY) {
				pay_one = PayFactory.PaySdk.PAYTYPE_MO9;
				mMsgView_payment_explain.setText(mContext.getString(R.string.koopay_mo9_Explain));
			} else {
				mMsgView_payment_explain.setText(mContext.getString(R.string.koopay_alipay_install));
				mRecommend_payment.setBackgroundResource(R.drawable.koopay_sure_unclick);
				setEnableBtns(false);
			} 
		} else {
			// Example: SMS available and Alipay missing gives pay_one SMS and, with MO9 on,
			// pay_two MO9.
			if(pay_two == null ) { 
				if(MO9_PAY) {
					pay_two = PayFactory.PaySdk.PAYTYPE_MO9;
				} 
			}
		}
		
		
		
		//监听关闭事件
		mDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The flag separates a dismiss after a click from one without, so each show yields
				// at most one result.
				if (mIsNotifyListener == false) {
					mListener.onSelect(PayFactory.PaySdk.PAYTYPE_ERR);
				}
			}
		});
		
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		mDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDlg.setContentView(root);
	}

	/**
	 * Only toggles clickability; the main button's background is changed separately.
	 */
	public void setEnableBtns(boolean clickable) {
		mRecommend_payment.setClickable(clickable);
		mOther_payment.setClickable(clickable);
	}

	/**
	 * 按钮单击事件监听器
	 *
	 */
	private class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			 if (id == R.id.koopay_sure_btn ) {
				// Sets the flag before notifying so the later dismiss stays silent, and disables
				// both controls to block a second choice.
				mRecommend_payment.setBackgroundResource(R.drawable.koopay_sure_run);
				mIsNotifyListener = true;
				setEnableBtns(false);
				mListener.onSelect(pay_one);
				
			} else if (id == R.id.koopay_other_text) {
				// When MO9 is on and Alipay is the alternative or installed, about half of these
				// clicks switch pay_two to MO9; the change persists for later shows because
				// pay_two is a field.
				if(MO9_PAY && (pay_two == PayFactory.PaySdk.PAYTYPE_ALIPY || KooSysInfo.isInstalledPackages(mContext, "com.alipay.android.app")  )) {
					if ( Math.random() < 0.5d ) {
						pay_two = PayFactory.PaySdk.PAYTYPE_MO9;
					}
				}
				mIsNotifyListener = true;
				setEnableBtns(false);
				mListener.onSelect(pay_two);
			}
		}
	}

}
