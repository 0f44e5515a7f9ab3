/*
 * Exercises Photo_Efects_Activity on Robolectric: the add button goes straight to the camera, and
 * the tests check how camera and picked images are decoded and scaled, which effect drawable lies
 * behind or over the photo, touch handling, the colour mixer, and saving and sharing. Each test
 * gets a fresh resumed activity and TestDevice's fake media store.
 */
package com.vellavex.akdeveleopmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoEffectsActivityTest {
	private final ActivityController<Photo_Efects_Activity> controller = Robolectric.buildActivity(Photo_Efects_Activity.class).setup();
	private final Photo_Efects_Activity activity = controller.get();
	/**
	 * Looked up once, after setup; effect_main is where the photo is shown.
	 */
	private final ImageView photo = (ImageView) activity.findViewById(R.id.effect_main);

	{
		TestDevice.installMediaStore();
	}

	@After
	public void stopTimer() {
		controller.pause().stop().destroy();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private ShadowActivity.IntentForResult addPhoto() {
		// There is no source dialog here: tv_selectimge starts the camera request directly.
		click(R.id.tv_selectimge);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private Bitmap takePhoto() throws Exception {
		TestDevice.writeJpeg(TestDevice.cameraFile(), 600, 800);
		shadowOf(activity).receiveResult(addPhoto().intent, Activity.RESULT_OK, null);
		return ((BitmapDrawable) photo.getDrawable()).getBitmap();
	}

	private int overlayResource() {
		// The last child of frameLayout is the effect overlay drawn above the photo; the resource
		// id of its drawable names the effect.
		ImageView overlay = (ImageView) activity.frameLayout.getChildAt(activity.frameLayout.getChildCount() - 1);
		return shadowOf(overlay.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void addPhotoAsksTheCamera() {
		ShadowActivity.IntentForResult camera = addPhoto();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(TestDevice.galleryUri(TestDevice.cameraFile()), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(1, camera.requestCode);
	}

	@Test
	public void cameraPhotoShowsScaledUnderTheChosenEffect() throws Exception {
		File copies = new File(Environment.getExternalStorageDirectory(), "Phoenix/default");
		click(R.id.blue_effect);
		Bitmap shown = takePhoto();
		// 600 x 800 becomes 480 x 640 with the 3:4 ratio kept, and blue_effect, chosen beforehand,
		// shows photoeffect_6 over it.
		assertEquals(480, shown.getWidth());
		assertEquals(640, shown.getHeight());
		assertEquals(R.drawable.photoeffect_6, overlayResource());
		assertEquals(1, copies.list().length);
		assertEquals(View.VISIBLE, activity.effectLayout.getVisibility());
	}

	@Test
	public void cameraPhotoThatFailsToDecodeLeavesTheScreenAsItWas() throws Exception {
		// Three bytes that are not a JPEG; with strict decoding the camera file gives no bitmap,
		// so the prompt must stay.
		Files.write(TestDevice.cameraFile().toPath(), new byte[] { 1, 2, 3 });
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		shadowOf(activity).receiveResult(addPhoto().intent, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, activity.selectImageView.getVisibility());
	}

	@Test
	public void pickedImageIsDecodedSampled() throws Exception {
		File picked = TestDevice.writeJpeg(new File(Environment.getExternalStorageDirectory(), "picked.jpg"), 1300, 1300);
		Uri uri = TestDevice.galleryUri(picked);
		// callOnActivityResult skips the matching to a started request, because the add button
		// only ever starts the camera; request code 2 is the gallery answer.
		shadowOf(activity).callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(uri));
		Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		// A 1300 x 1300 image is shown 650 wide, half its width, and the prompt goes away.
		assertEquals(650, shown.getWidth());
		assertEquals(View.GONE, activity.selectImageView.getVisibility());
	}

	@Test
	public void effectsGoToTheBackgroundBeforeAPhotoAndOverItAfter() throws Exception {
		click(R.id.heart_effect);
		// With no photo, the effect is the layout's background; after a photo, the chosen effect
		// becomes the overlay.
		assertEquals(R.drawable.photoeffect_12, shadowOf(activity.frameLayout.getBackground()).getCreatedFromResId());
		takePhoto();
		click(R.id.money_effect);
		assertEquals(R.drawable.photoeffect_14, overlayResource());
	}

	@Test
	public void fingersMoveAndPinchThePhoto() throws Exception {
		takePhoto();
		TestDevice.assertFingersMoveAndPinch(photo);
	}

	@Test
	public void colourMixerTintsThePhotoAndDoneRestoresTheControls() throws Exception {
		Bitmap shown = takePhoto();
		// Pixel (10, 10) before any tint, kept for the comparison below.
		int before = shown.getPixel(10, 10);
		click(R.id.btn_color_mixer);
		assertEquals(View.VISIBLE, activity.colorMixerLayout.getVisibility());
		((SeekBar) activity.findViewById(R.id.sb_red)).setProgress(255);
		((SeekBar) activity.findViewById(R.id.sb_alpha)).setProgress(255);
		// Red at 255 with alpha at 255 must turn the pixel into exactly Color.RED.
		assertEquals(Color.RED, activity.currentBitmap.getPixel(10, 10));
		((SeekBar) activity.findViewById(R.id.sb_alpha)).setProgress(0);
		// Alpha 0 must give back the pixel as it was, with no tint left over.
		assertEquals(before, activity.currentBitmap.getPixel(10, 10));
		click(R.id.btn_done);
		assertEquals(View.GONE, activity.colorMixerLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.effectLayout.getVisibility());
		// After done, the effect controls come back and the overlay shows photoeffect_20.
		assertEquals(R.drawable.photoeffect_20, overlayResource());
	}

	@Test
	public void saveWritesAJpegAndSaysSo() {
		click(R.id.btn_save);
		String[] saved = new File(Environment.getExternalStorageDirectory(), "Selfie Camera").list();
		assertEquals(1, saved.length);
		assertTrue(saved[0].startsWith("SelfieCamera_"));
		// Saving writes exactly one file into Selfie Camera and names it in the toast.
		assertEquals("Photo Saved to Photo " + saved[0], ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheImage() {
		click(R.id.btn_share);
		// The started intent is a chooser; its wrapped intent carries the image as EXTRA_STREAM.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// Selfie Camera.png must exist with data when sharing starts.
		assertEquals("Selfie Camera.png", new File(image.getPath()).getName());
		assertTrue(new File(image.getPath()).length() > 0);
	}
}
