package com.quarovo.talravia;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int textcolor = 2131165184;
		public static final int other_textcolor = 2131165185;
		public static final int btn_bg = 2131165186;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131034112;
		public static final int activity_vertical_margin = 2131034113;
	}

	public static final class drawable {
		public static final int ic_action_search = 2130837504;
		public static final int ic_launcher = 2130837505;
		public static final int icon = 2130837506;
		public static final int koopay_alipay_icon = 2130837507;
		public static final int koopay_alipay_info = 2130837508;
		public static final int koopay_alipay_infoicon = 2130837509;
		public static final int koopay_bg = 2130837510;
		public static final int koopay_line = 2130837511;
		public static final int koopay_sure_no = 2130837512;
		public static final int koopay_sure_run = 2130837513;
		public static final int koopay_sure_selector = 2130837514;
		public static final int koopay_sure_unclick = 2130837515;
		public static final int koopay_sure_yes = 2130837516;
		public static final int koopay_title_img = 2130837517;
		public static final int koopay_title_text = 2130837518;
	}

	public static final class id {
		public static final int action_settings = 2131296266;
		public static final int koopay_title = 2131296256;
		public static final int koopay_content_gamename = 2131296257;
		public static final int koopay_content_payinfo = 2131296258;
		public static final int koopay_content_smspay = 2131296259;
		public static final int koopay_content_gift = 2131296260;
		public static final int koopay_sure_btn = 2131296261;
		public static final int koopay_other_text = 2131296262;
		public static final int test1 = 2131296263;
		public static final int test2 = 2131296264;
		public static final int test3 = 2131296265;
	}

	public static final class layout {
		public static final int activity_main = 2130903040;
		public static final int koopay_dlg = 2130903041;
		public static final int main = 2130903042;
	}

	public static final class menu {
		public static final int main = 2131230720;
	}

	public static final class string {
		public static final int action_settings = 2130968578;
		public static final int app_name = 2130968577;
		public static final int back_game = 2130968607;
		public static final int hello = 2130968576;
		public static final int hello_world = 2130968579;
		public static final int koopay_alipay_Explain = 2130968599;
		public static final int koopay_alipay_RMB = 2130968597;
		public static final int koopay_alipay_anomaly = 2130968601;
		public static final int koopay_alipay_buy = 2130968595;
		public static final int koopay_alipay_cancel = 2130968594;
		public static final int koopay_alipay_checkver = 2130968589;
		public static final int koopay_alipay_confirm_install = 2130968591;
		public static final int koopay_alipay_confirm_install_hint = 2130968590;
		public static final int koopay_alipay_conflict = 2130968602;
		public static final int koopay_alipay_ensure = 2130968593;
		public static final int koopay_alipay_failure = 2130968603;
		public static final int koopay_alipay_install = 2130968592;
		public static final int koopay_alipay_need_pay = 2130968596;
		public static final int koopay_alipay_not_internet = 2130968604;
		public static final int koopay_alipay_payPointName = 2130968588;
		public static final int koopay_alipay_paying = 2130968587;
		public static final int koopay_imgcontent = 2130968581;
		public static final int koopay_mail = 2130968584;
		public static final int koopay_mo9_Explain = 2130968600;
		public static final int koopay_other_pay = 2130968582;
		public static final int koopay_sms_Explain = 2130968598;
		public static final int koopay_sms_msg = 2130968586;
		public static final int koopay_telphone = 2130968583;
		public static final int koopay_telphone_number = 2130968580;
		public static final int koopay_title = 2130968585;
		public static final int quit_game = 2130968606;
		public static final int quit_game_title = 2130968605;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131099648;
		public static final int AppTheme = 2131099649;
		public static final int pay_dlg = 2131099650;
	}
}
