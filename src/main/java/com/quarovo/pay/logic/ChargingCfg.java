/*
 * Holds the charging points read from the charging.properties asset in one shared instance and
 * builds a new ChargingItem from the keys of a point ID on each lookup; loadLocal replaces the
 * whole property set.
 */
package com.quarovo.pay.logic;

import android.content.Context;

import com.quarovo.pay.utils.CommonFun;

import java.util.Properties;

/**
 * 计费点配置，随应用发布在assets/charging.properties，按计费点ID查找
 */
public class ChargingCfg {

	/**
	 * 计费点
	 */
	public static class ChargingItem {
		public String mID = null;
		public String mMoney = null;
		public String mContentPrimary = null;
		public String mContentSecondary = null;
		/** 短信支付的号码与指令，不支持短信支付时为null */
		public String mSmsNumber = null;
		public String mSmsOrder = null;
	}

	private static ChargingCfg sChargingCfg = null;

	private Properties mCfg = new Properties();

	public static synchronized ChargingCfg SharedChargingCfg() {
		if (sChargingCfg == null) {
			sChargingCfg = new ChargingCfg();
		}
		return sChargingCfg;
	}

	public void loadLocal(Context context) {
		mCfg = CommonFun.loadAssetProperties(context, "charging.properties");
	}

	/**
	 * @return 计费点，找不到时为null
	 */
	public ChargingItem getChargingItem(String id) {
		// A point exists only if "<id>.money" is set; e.g. ID 3 reads 3.money, 3.content, 3.gift,
		// 3.smsNumber and 3.smsOrder, and a missing key other than money leaves its field null.
		// Before loadLocal the set is empty, so every lookup returns null.
		if (mCfg.getProperty(id + ".money") == null) {
			return null;
		}
		ChargingItem item = new ChargingItem();
		item.mID = id;
		item.mMoney = mCfg.getProperty(id + ".money");
		item.mContentPrimary = mCfg.getProperty(id + ".content");
		item.mContentSecondary = mCfg.getProperty(id + ".gift");
		item.mSmsNumber = mCfg.getProperty(id + ".smsNumber");
		item.mSmsOrder = mCfg.getProperty(id + ".smsOrder");
		return item;
	}
}
