/*
 * Holds a fixed, package-visible table of four payment-info entries for the mobile pay adapter.
 */
package com.quarovo.koorun3d;

import com.quarovo.pay.MobilePayAdapter.MobilePayInfoArgs;

public class PayInfos {
	
	/**
	 * The first entry passes "4" and false where the other three pass "2" and true.
	 */
	static MobilePayInfoArgs mobileinfos[] = { new MobilePayInfoArgs("1", "4",
			"001", false), new MobilePayInfoArgs("2", "2", "002", true),
			new MobilePayInfoArgs("3", "2", "003", true),
			new MobilePayInfoArgs("4", "2", "004", true) };
}
