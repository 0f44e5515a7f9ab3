/*
 * Tests MainActivity on Robolectric: picking a photo through the dialog with TestDevice's camera
 * file and fake media store, how the chosen photo is shown, saving and sharing, the store and
 * about buttons, back, and the analytics trackers kept by GoogleAnalyticsApp. Each test builds and
 * resumes a fresh activity and destroys it afterwards.
 */
package com.vellavex.akdeveleopmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	{
		// Runs after the field initializers, so the activity already exists when the fake media
		// store is registered.
		TestDevice.installMediaStore();
	}

	@After
	public void stopThread() {
		controller.pause().stop().destroy();
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * tap_imagecaputre opens the dialog; items 0, 1 and 2 are camera, gallery and cancel. A null
	 * result means the item started nothing.
	 */
	private ShadowActivity.IntentForResult choosePhoto(int item) {
		activity.findViewById(R.id.tap_imagecaputre).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private Bitmap shownPhoto() {
		// The drawable must be a BitmapDrawable; the null-row test expects one whose bitmap is
		// null.
		return ((BitmapDrawable) activity.mainImage.getDrawable()).getBitmap();
	}

	@Test
	public void dialogAsksTheCameraOrTheGalleryOrCancels() {
		ShadowActivity.IntentForResult camera = choosePhoto(0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera output is the media-store URI of temp.jpg, path included.
		assertEquals(TestDevice.galleryUri(TestDevice.cameraFile()), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(1, camera.requestCode);
		ShadowActivity.IntentForResult gallery = choosePhoto(1);
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals(2, gallery.requestCode);
		// Cancel starts nothing, so no request comes back.
		assertNull(choosePhoto(2));
	}

	@Test
	public void cameraPhotoShowsSmallAndRevealsTheButtons() throws Exception {
		File copies = new File(Environment.getExternalStorageDirectory(), "Phoenix/default");
		TestDevice.writeJpeg(TestDevice.cameraFile(), 600, 800);
		shadowOf(activity).receiveResult(choosePhoto(0).intent, Activity.RESULT_OK, null);
		// The 600 x 800 photo is shown as a 70 x 70 bitmap, so its proportions are not kept, and
		// one copy lands in Phoenix/default.
		assertEquals(70, shownPhoto().getWidth());
		assertEquals(70, shownPhoto().getHeight());
		assertEquals(1, copies.list().length);
		// Having a photo reveals the save, share and more-app buttons.
		assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
		assertEquals(View.VISIBLE, activity.shareButton.getVisibility());
		assertEquals(View.VISIBLE, activity.moreAppButton.getVisibility());
	}

	@Test
	public void galleryPhotoIsShown() throws Exception {
		File picked = TestDevice.writeJpeg(new File(Environment.getExternalStorageDirectory(), "picked.jpg"), 200, 100);
		shadowOf(activity).receiveResult(choosePhoto(1).intent, Activity.RESULT_OK,
				new Intent().setData(TestDevice.galleryUri(picked)));
		// The gallery image keeps its 200 px width here, unlike the camera photo.
		assertEquals(200, shownPhoto().getWidth());
		assertEquals(View.VISIBLE, activity.saveButton.getVisibility());
	}

	@Test
	public void galleryAnswerWithoutARowShowsNoPhoto() {
		// Strict decoding gives null for data it cannot read; the URI has no path, so the fake
		// store has no row for it.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		shadowOf(activity).receiveResult(choosePhoto(1).intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/2")));
		assertNull(shownPhoto());
	}

	@Test
	public void saveWritesAJpegAndSaysSo() {
		click(R.id.btn_save);
		String[] saved = new File(Environment.getExternalStorageDirectory(), "Wrong No").list();
		assertEquals(1, saved.length);
		// The name is the folder name, then digits, then .jpg.
		assertTrue(saved[0].matches("Wrong No\\d+\\.jpg"));
		assertEquals("Photo Saved " + saved[0], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheImage() {
		Intent share = click(R.id.btn_share).getParcelableExtra(Intent.EXTRA_INTENT);
		Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared file is selfi_camera.png and must not be empty.
		assertEquals("selfi_camera.png", image.getLastPathSegment());
		assertTrue(new File(image.getPath()).length() > 0);
	}

	@Test
	public void moreAppsOpensTheStorePageAndAboutTheAboutScreen() {
		Intent store = click(R.id.btn_moreapp);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("play.google.com", store.getData().getHost());
		// img_aboutus opens About_Us_Activity; the intent is only recorded, not run.
		assertEquals(About_Us_Activity.class.getName(), click(R.id.img_aboutus).getComponent().getClassName());
	}

	@Test
	public void backFinishes() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void analyticsSendsTheScreenAndEachButton() {
		click(R.id.btn_moreapp);
		List<String> hits = new ArrayList<String>();
		// Gathers every log entry under the Tracker tag since the test began, creation of the
		// activity included.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			hits.add(item.msg);
		}
		// Two hits in order: the Main screen view sent at creation, then the btn_moreapp event
		// from the click; any other logged hit would change the count.
		assertEquals(2, hits.size());
		// The first argument is the failure text, so a mismatch prints the hit itself.
		assertTrue(hits.get(0), hits.get(0).contains("screen=Main {type=screenview}"));
		assertTrue(hits.get(1), hits.get(1).contains("category=btn_moreapp, action=Button, label=btn_moreapp"));
	}

	@Test
	public void applicationKeepsOneTrackerPerType() {
		GoogleAnalyticsApp app = (GoogleAnalyticsApp) activity.getApplication();
		// The activity's tracker is the very object the application returns for APP_TRACKER.
		assertSame(activity.tracker, app.getTracker(TrackerType.APP_TRACKER));
		// Asking twice for one type gives the same object; different types give different objects.
		assertSame(app.getTracker(TrackerType.GLOBAL_TRACKER), app.getTracker(TrackerType.GLOBAL_TRACKER));
		assertNotSame(app.getTracker(TrackerType.GLOBAL_TRACKER), app.getTracker(TrackerType.ECOMMERCE_TRACKER));
		assertNotSame(app.getTracker(TrackerType.APP_TRACKER), app.getTracker(TrackerType.GLOBAL_TRACKER));
	}
}
