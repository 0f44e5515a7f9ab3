/*
 * Drives Frames_Activity through its photo and frame flows on Robolectric. Each test gets a fresh
 * activity that is already created and resumed, feeds it camera or gallery answers backed by
 * TestDevice files and the fake media store, and checks the photo's size, which frame is shown
 * where, where copies land, and saving, sharing and the banner. Answers go through receiveResult,
 * which matches them to a request the activity really started, so the source dialog is always gone
 * through first.
 */
package com.vellavex.akdeveleopmet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FramesActivityTest {
	/**
	 * JUnit builds a new instance for every test, so create, start and resume run once per test
	 * and start a splash thread each time.
	 */
	private final ActivityController<Frames_Activity> controller = Robolectric.buildActivity(Frames_Activity.class).setup();
	private final Frames_Activity activity = controller.get();

	{
		// Instance initializers run in text order, so the provider is installed after setup but
		// before any test method touches the media store.
		TestDevice.installMediaStore();
	}

	@After
	public void stopSplash() {
		// Pausing interrupts the splash worker, so its sleep does not outlive the test.
		controller.pause().stop().destroy();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * tv_selectimge opens the source dialog; items 0, 1 and 2 are camera, gallery and cancel, as
	 * the dialog test checks. The result is null when the item started nothing.
	 */
	private ShadowActivity.IntentForResult chooseSource(int item) {
		click(R.id.tv_selectimge);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private Bitmap takePhoto() throws Exception {
		// A 600 x 800 image is written where the camera was told to save it; the camera answer
		// itself is just RESULT_OK with no data intent.
		TestDevice.writeJpeg(TestDevice.cameraFile(), 600, 800);
		shadowOf(activity).receiveResult(chooseSource(0).intent, Activity.RESULT_OK, null);
		// The photo must land in imageView4 as a BitmapDrawable, or this cast fails.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView4)).getDrawable()).getBitmap();
	}

	private int resourceOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void framesGoToTheBackgroundBeforeAPhotoAndOverItAfter() throws Exception {
		click(R.id.Button5);
		// With no photo yet, the chosen frame is the container's background.
		assertEquals(R.drawable.frame5, shadowOf(activity.frameContainer.getBackground()).getCreatedFromResId());
		takePhoto();
		// Once a photo is shown, the chosen frame is drawn in frameView above it.
		assertEquals(R.drawable.frame5, resourceOf(activity.frameView));
		click(R.id.Button7);
		assertEquals(R.drawable.frame7, resourceOf(activity.frameView));
		assertEquals(5, activity.frameIndex);
	}

	@Test
	public void dialogAsksTheCameraOrTheGalleryOrCancels() {
		ShadowActivity.IntentForResult camera = chooseSource(0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The output target is the media-store URI of temp.jpg with its path, as galleryUri builds
		// it, not a plain file URI.
		assertEquals(TestDevice.galleryUri(TestDevice.cameraFile()), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(1, camera.requestCode);
		ShadowActivity.IntentForResult gallery = chooseSource(1);
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals(2, gallery.requestCode);
		// Cancel starts nothing, so no request is pending, and it closes the dialog.
		assertNull(chooseSource(2));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void cameraPhotoGoesUnderTheFrame() throws Exception {
		File copies = new File(Environment.getExternalStorageDirectory(), "Phoenix/default");
		Bitmap photo = takePhoto();
		// 600 x 800 is shown at 300 x 400, half size with the 3:4 ratio kept; the camera file is
		// removed afterwards and one copy goes under Phoenix/default.
		assertEquals(300, photo.getWidth());
		assertEquals(400, photo.getHeight());
		assertFalse(TestDevice.cameraFile().exists());
		assertEquals(1, copies.list().length);
		assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
		assertEquals(View.GONE, activity.selectImageView.getVisibility());
	}

	@Test
	@Config(qualifiers = "w540dp-h960dp")
	public void cameraPhotoKeepsItsProportionsOn540x960() throws Exception {
		Bitmap photo = takePhoto();
		assertEquals(480, photo.getWidth());
		assertEquals(640, photo.getHeight());
	}

	@Test
	public void galleryPhotoGoesUnderTheFrame() throws Exception {
		// A 200 x 100 picked image whose URI carries its path, so the fake store has a row and a
		// file to open.
		File picked = TestDevice.writeJpeg(new File(Environment.getExternalStorageDirectory(), "picked.jpg"), 200, 100);
		shadowOf(activity).receiveResult(chooseSource(1).intent, Activity.RESULT_OK,
				new Intent().setData(TestDevice.galleryUri(picked)));
		Bitmap photo = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView4)).getDrawable()).getBitmap();
		// The 200-wide image is shown 300 wide, so gallery photos are scaled up too, and the frame
		// is marked as applied.
		assertEquals(300, photo.getWidth());
		assertTrue(activity.frameApplied);
	}

	@Test
	public void galleryAnswerWithoutARowLeavesTheScreenAsItWas() {
		// By default Robolectric's decoder makes a bitmap even from unreadable data; turning that
		// off lets a failed decode give null. This URI has no path, so the fake store returns no
		// row for it.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		shadowOf(activity).receiveResult(chooseSource(1).intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/2")));
		// Nothing was decoded, so the select prompt stays on screen.
		assertEquals(View.VISIBLE, activity.selectImageView.getVisibility());
	}

	@Test
	public void fingersMoveAndPinchThePhoto() throws Exception {
		takePhoto();
		TestDevice.assertFingersMoveAndPinch((ImageView) activity.findViewById(R.id.imageView4));
	}

	@Test
	public void changeShowsTheFrameStripAndDoneHidesIt() {
		click(R.id.img_change);
		// Change shows the frame strip and the done control; done hides the strip and brings back
		// the bottom bar.
		assertEquals(View.VISIBLE, activity.frameScroller.getVisibility());
		assertEquals(View.VISIBLE, activity.doneView.getVisibility());
		click(R.id.btn_done_change);
		assertEquals(View.GONE, activity.frameScroller.getVisibility());
		assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
	}

	@Test
	public void saveWritesAJpegAndSaysSo() {
		click(R.id.img_save);
		String[] saved = new File(Environment.getExternalStorageDirectory(), "Photo Frame").list();
		assertEquals(1, saved.length);
		// The toast joins the folder name and the file name with no separator between them.
		assertEquals("Photo Saved to Photo Frame" + saved[0], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheImage() {
		click(R.id.img_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared file is frame.png, and it must already hold data when the chooser starts.
		assertEquals("frame.png", image.getLastPathSegment());
		assertTrue(new File(image.getPath()).length() > 0);
	}

	@Test
	public void bannerCycleHidesOfflineAndLoadsOnline() throws Exception {
		// Same banner cycle as the other screens: the delay becomes 1000 ms offline and 30000 ms
		// online, and the banner ends hidden.
		assertArrayEquals(new int[] { 1000, 30000 },
				TestDevice.bannerCycle(activity, activity.adView, () -> activity.splashThread, () -> activity.splashDelay));
		assertEquals(View.GONE, activity.adView.getVisibility());
	}
}
