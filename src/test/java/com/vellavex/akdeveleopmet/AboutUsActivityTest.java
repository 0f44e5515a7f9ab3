/*
 * Runs About_Us_Activity through creation and resume, lets its splash worker finish once offline
 * and once online, and checks the delays it ends with and that the banner ends hidden.
 */
package com.vellavex.akdeveleopmet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void bannerCycleHidesOfflineAndLoadsOnline() throws Exception {
		ActivityController<About_Us_Activity> controller = Robolectric.buildActivity(About_Us_Activity.class).setup();
		About_Us_Activity activity = controller.get();
		// setup has already resumed the activity, so a splash thread is sleeping when bannerCycle
		// joins it; the test spends real seconds waiting.
		assertArrayEquals(new int[] { 1000, 30000 },
				TestDevice.bannerCycle(activity, activity.adView, () -> activity.splashThread, () -> activity.splashDelay));
		assertEquals(View.GONE, activity.adView.getVisibility());
		controller.pause().stop().destroy();
	}
}
