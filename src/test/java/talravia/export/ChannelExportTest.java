/*
 * Checks ChannelExport end to end with the exchange module: requests for an unknown function or
 * module produce no message, exchange codes posted to a local HTTP redemption server come back on
 * the engine Handler in the order requested, and with the server stopped the callback still
 * arrives with an empty result.
 */
package talravia.export;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import redemption.RedemptionServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelExportTest {

	@Test
	public void exchangeCodesComeBackToTheEngineEvenWithNoServerAndUnknownRequestsRunNothing() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		final List<Bundle> answers = new ArrayList<>();
		// The Handler runs on the main looper, so answers arrive only when await idles it.
		Handler engine = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The Bundle is copied because the Message may be recycled after handleMessage
				// returns.
				answers.add(new Bundle(msg.getData()));
			}
		};
		ChannelExport bridge = ChannelExport.SharedChannelExport();
		bridge.Start(context, engine);
		RedemptionServer server = new RedemptionServer(Map.of("GOLD500", "500 gold"));
		server.start();
		try {
			bridge.Execute("KooExchange", "nothing", "GOLD500", "onNothing");
			bridge.Execute("NoModule", "exchange", "GOLD500", "onNothing");
			bridge.Execute("KooExchange", "exchange", "GOLD500", "onGood");
			bridge.Execute("KooExchange", "exchange", "WRONG", "onWrong");

			await(answers, 2);
			assertEquals("onGood", answers.get(0).getString(ChannelExport.KEY_CALLBACK));
			assertEquals("{\"result\":\"ok\",\"reward\":\"500 gold\"}", answers.get(0).getString(ChannelExport.KEY_RESULT));
			assertEquals("onWrong", answers.get(1).getString(ChannelExport.KEY_CALLBACK));
			assertEquals("{\"result\":\"invalid\"}", answers.get(1).getString(ChannelExport.KEY_RESULT));
			// The form of the last request carries the code, the device ID set above and the OpCfg
			// values loaded by Start.
			assertEquals(Map.of("code", "WRONG", "imei", "860000000000001", "gameId", "10031", "channelId", "2001",
					"version", "v1.0.3"), server.lastForm());
		} finally {
			server.stop();
		}

		// With the server stopped the call fails, yet the callback still gets an empty result.
		bridge.Execute("KooExchange", "exchange", "GOLD500", "onDown");
		await(answers, 3);
		assertEquals("onDown", answers.get(2).getString(ChannelExport.KEY_CALLBACK));
		assertEquals("", answers.get(2).getString(ChannelExport.KEY_RESULT));
	}

	private static void await(List<Bundle> answers, int count) throws InterruptedException {
		// Polls for up to 15 seconds, idling the main looper every 20 ms so posted messages are
		// delivered, then asserts the exact count.
		long end = System.currentTimeMillis() + 15000;
		while (answers.size() < count && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, answers.size());
	}
}
