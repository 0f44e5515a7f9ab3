/*
 * Confirms which activities carry the launcher entry. Every match of the query is built, created
 * and resumed, its visible clickable controls are printed for whoever reads the test output, and
 * it is torn down before the next match. Only the list of simple class names is asserted; the
 * printout is never checked.
 */
package com.vellavex.akdeveleopmet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: resolves the launcher's MAIN/LAUNCHER intent as a phone's launcher does, starts each
 * screen it finds and prints the controls that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherStartsTheHomeAndMainScreens() throws Exception {
		// setPackage limits the query to this app's own activities.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<String> started = new ArrayList<String>();
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			// Fails with ClassNotFoundException or ClassCastException if a matching entry names no
			// Activity class on the test classpath.
			Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			// loadLabel gives the label a launcher would show for this entry.
			System.out.println("== " + info.activityInfo.name + " (" + info.loadLabel(controller.get().getPackageManager()) + ")");
			print(controller.get().getWindow().getDecorView(), controller.get());
			// Torn down before the next screen is built, so their threads do not overlap.
			controller.pause().stop().destroy();
			started.add(screen.getSimpleName());
		}
		// List equality also compares order: Home_Activity must come before MainActivity in the
		// package manager's answer.
		assertEquals(List.of("Home_Activity", "MainActivity"), started);
	}

	private static void print(View view, Activity activity) {
		// A view that is not VISIBLE cuts off its whole subtree, so nothing under it is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Groups are walked but never printed themselves, even when clickable.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), activity);
			}
		} else if (view.getId() != View.NO_ID && view.isClickable()) {
			// TextViews, buttons included, print their text; other views print their content
			// description, which shows as null when unset.
			CharSequence word = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
			System.out.println("  " + activity.getResources().getResourceEntryName(view.getId()) + ": " + word);
		}
	}
}
