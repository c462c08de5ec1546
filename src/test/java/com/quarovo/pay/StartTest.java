/*
 * Checks that the app starts under Robolectric with its own Application class, that KooPayActivity
 * shows three buy buttons, and that the game name and point 3 can then be read from the shared
 * configs.
 */
package com.quarovo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.quarovo.koorun3d.CmgameApplication;
import com.quarovo.pay.logic.ChargingCfg;
import com.quarovo.pay.logic.OpCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start under Robolectric: the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsTheApplicationAndTheBuyScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		KooPayActivity activity = Robolectric.setupActivity(KooPayActivity.class);
		String[] words = { "Buy 1", "Buy 2", "Buy 3" };
		int[] ids = { R.id.test1, R.id.test2, R.id.test3 };
		// Button i is checked against words[i], so the two arrays must stay in the same order.
		for (int i = 0; i < ids.length; i++) {
			Button button = (Button) activity.findViewById(ids[i]);
			System.out.println("KooPayActivity shows button: " + button.getText());
			assertEquals(words[i], button.getText().toString());
		}
		// KooPay.Init() has loaded the shipped config.
		System.out.println("KooPay.Init() loaded the config of " + OpCfg.SharedOpCfg().mGameName);
		assertEquals("Koorun 3D", OpCfg.SharedOpCfg().mGameName);
		// Point 3 is found only if charging.properties was loaded and holds 3.money.
		assertNotNull(ChargingCfg.SharedChargingCfg().getChargingItem("3"));
	}
}
