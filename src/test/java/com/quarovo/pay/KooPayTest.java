/*
 * Drives KooPay through KooPayActivity under Robolectric: each test clicks a buy button to open
 * the pay dialog, picks a pay through the dialog's views, fakes the SMS send result, installed
 * apps or activity results, and checks what reached the activity's callback. setUp wraps that
 * callback so every result is also recorded, and fixes the device ID that shows up in the SMS
 * text.
 */
package com.quarovo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.quarovo.pay.export.KooPay;
import com.quarovo.pay.logic.OpCfg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class KooPayTest {
	private static final String SENT = "com.quarovo.pay.SMS_SENT";

	private ActivityController<KooPayActivity> controller;
	private KooPayActivity activity;
	/** What reached KooPayActivity's listener: backNo,KId,price,channel. */
	private final List<String> results = new ArrayList<>();
	/**
	 * Order IDs are kept apart because they come from the clock and cannot be matched to a fixed
	 * string.
	 */
	private final List<String> orderIds = new ArrayList<>();

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(KooPayActivity.class).setup();
		activity = controller.get();
		final KooPay.KooPayCallBack own = activity.mListener;
		// The wrapper still calls the activity's own listener so the activity behaves as before.
		activity.mListener = (backNo, id, price, orderId, channel) -> {
			results.add(backNo + "," + id + "," + price + "," + channel);
			orderIds.add(orderId);
			own.onResult(backNo, id, price, orderId, channel);
		};
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
	}

	private Dialog open(int button) {
		activity.findViewById(button).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dlg, int id) {
		return ((TextView) dlg.findViewById(id)).getText().toString();
	}

	private void idle() {
		// Runs posted work on the main looper, where the sent broadcast reaches SmsPay's receiver.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void installAlipay() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.alipay.android.app";
		// Alipay counts as installed once the shadow package manager knows its package; tests
		// without this call get a dialog with no Alipay option.
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	@Test
	public void smsPointSendsTheOrderTextAndPaysWhenSent() throws Exception {
		Dialog dlg = open(R.id.test1);
		assertTrue(dlg.isShowing());
		assertEquals("Koorun 3D", text(dlg, R.id.koopay_content_gamename));
		assertEquals("Buy 200 gold 2 yuan", text(dlg, R.id.koopay_content_payinfo));
		assertEquals("Gift: a speed boost", text(dlg, R.id.koopay_content_gift));
		assertEquals(activity.getString(R.string.koopay_sms_Explain), text(dlg, R.id.koopay_content_smspay));

		// Confirming here picks the SMS pay, which sends at once but reports nothing until the
		// sent intent fires.
		dlg.findViewById(R.id.koopay_sure_btn).performClick();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10658001", sms.getDestinationAddress());
		assertEquals("KR3D01:10031,1,2001,,860000000000001,10003,1,:", sms.getText());
		assertTrue(results.isEmpty());

		// The sent intent fires twice but one result is expected, since the receiver is gone after
		// the first and KooPay has cleared its callback.
		sms.getSentIntent().send(Activity.RESULT_OK);
		idle();
		sms.getSentIntent().send(Activity.RESULT_OK);
		idle();
		assertEquals(List.of("1,1,2,PAYTYPE_KOOSMS"), results);
		assertFalse(dlg.isShowing());

		// With the game version cleared, the field that held 10003 comes out empty in the next
		// text, so the text is built from OpCfg at each pay.
		OpCfg.SharedOpCfg().mGameVersion = null;
		open(R.id.test2).findViewById(R.id.koopay_sure_btn).performClick();
		assertEquals("KR3D02:10031,1,2001,,860000000000001,,2,:",
				shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void smsNotSentOrNoSimFails() throws Exception {
		Dialog dlg = open(R.id.test2);
		assertEquals(View.GONE, dlg.findViewById(R.id.koopay_content_gift).getVisibility());
		dlg.findViewById(R.id.koopay_sure_btn).performClick();
		// A generic SMS failure becomes result 0 for point 2 with its price 4.
		shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
				.send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		idle();

		dlg = open(R.id.test1);
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// With the SIM absent the SMS pay fails before sending, so nothing is recorded after
		// clearing.
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		dlg.findViewById(R.id.koopay_sure_btn).performClick();
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals(List.of("0,2,4,PAYTYPE_KOOSMS", "0,1,2,PAYTYPE_KOOSMS"), results);
	}

	@Test
	public void withAlipayTheSureButtonPaysByAlipayAndTheOtherTextByMo9() {
		installAlipay();
		Dialog dlg = open(R.id.test3);
		assertEquals("Gift: 2000 gold", text(dlg, R.id.koopay_content_gift));
		assertEquals(activity.getString(R.string.koopay_alipay_Explain), text(dlg, R.id.koopay_content_smspay));
		dlg.findViewById(R.id.koopay_sure_btn).performClick();
		Intent alipay = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.alipay.android.app", alipay.getPackage());
		assertEquals("10", alipay.getStringExtra("price"));
		assertEquals("the full game", alipay.getStringExtra("subject"));
		shadowOf(activity).receiveResult(alipay, Activity.RESULT_OK, null);
		// The order ID sent to Alipay is the one returned to the callback.
		assertEquals(alipay.getStringExtra("orderId"), orderIds.get(0));

		dlg = open(R.id.test3);
		// With Alipay as the main choice, the other text picks Mo9, and a canceled result gives
		// failure.
		dlg.findViewById(R.id.koopay_other_text).performClick();
		Intent mo9 = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.mo9.pay.PayActivity", mo9.getComponent().getClassName());
		shadowOf(activity).receiveResult(mo9, Activity.RESULT_CANCELED, null);
		assertEquals(List.of("1,3,10,PAYTYPE_ALIPY", "0,3,10,PAYTYPE_MO9"), results);
	}

	@Test
	public void withoutAlipayOrSmsMo9IsTheOnlyPayAndFailsWhenMissing() {
		Dialog dlg = open(R.id.test3);
		assertEquals(activity.getString(R.string.koopay_mo9_Explain), text(dlg, R.id.koopay_content_smspay));
		assertEquals(View.GONE, dlg.findViewById(R.id.koopay_other_text).getVisibility());
		// checkActivities(true) makes starting an unresolvable activity throw, so Mo9Pay's catch
		// reports the failure and the dialog closes.
		shadowOf(activity.getApplication()).checkActivities(true);
		dlg.findViewById(R.id.koopay_sure_btn).performClick();
		assertEquals(List.of("0,3,10,PAYTYPE_MO9"), results);
		assertFalse(dlg.isShowing());
	}

	@Test
	public void closingTheDialogOrAnUnknownIdFailsOnce() {
		Dialog dlg = open(R.id.test1);
		// Dismissing the dialog yields a failure with channel PAYTYPE_ERR; the unknown ID 9 fails
		// at once with only the ID set and opens no new dialog.
		dlg.dismiss();
		idle();
		new KooPay(activity).pay("9", activity.mListener);
		assertEquals(List.of("0,1,2,PAYTYPE_ERR", "0,9,null,null"), results);
		assertTrue(ShadowDialog.getLatestDialog() == dlg);
	}

	@Test
	public void destroyClosesTheDialogAndUnregistersTheSmsPay() {
		Dialog dlg = open(R.id.test1);
		dlg.findViewById(R.id.koopay_sure_btn).performClick();
		controller.destroy();
		// After destroy the receiver is unregistered, so the sent broadcast reaches nothing and no
		// result is recorded.
		activity.getApplication().sendBroadcast(new Intent(SENT));
		idle();
		assertFalse(dlg.isShowing());
		assertTrue(results.isEmpty());
	}
}
