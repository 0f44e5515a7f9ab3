/*
 * Checks Home_Activity's menu on Robolectric: each test gets a fresh resumed activity, clicks a
 * button and reads back the intent it tried to start, and one test runs the shared banner cycle.
 * No screen is really launched; only the recorded intent is inspected.
 */
package com.vellavex.akdeveleopmet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private final ActivityController<Home_Activity> controller = Robolectric.buildActivity(Home_Activity.class).setup();
	private final Home_Activity activity = controller.get();

	@After
	public void stopSplash() {
		controller.pause().stop().destroy();
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// Takes the next recorded intent off the shadow's list, so each click's intent is read
		// right after that click; null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuOpensTheScreens() {
		assertEquals(Photo_Efects_Activity.class.getName(), click(R.id.img_start).getComponent().getClassName());
		assertEquals(Frames_Activity.class.getName(), click(R.id.img_frames).getComponent().getClassName());
		assertEquals(About_Us_Activity.class.getName(), click(R.id.img_aboutus).getComponent().getClassName());
	}

	@Test
	public void moreOpensTheStorePage() {
		Intent intent = click(R.id.img_more);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store page opens as a plain VIEW intent, and only its host is checked.
		assertEquals("play.google.com", intent.getData().getHost());
	}

	@Test
	public void shareOpensATextChooser() {
		Intent chooser = click(R.id.img_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The chooser wraps a plain-text share intent.
		assertEquals("text/plain", share.getType());
	}

	@Test
	public void bannerCycleHidesOfflineAndLoadsOnline() throws Exception {
		assertArrayEquals(new int[] { 1000, 30000 },
				TestDevice.bannerCycle(activity, activity.adView, () -> activity.splashThread, () -> activity.splashDelay));
		assertEquals(View.GONE, activity.adView.getVisibility());
	}
}
