/*
 * Supplies the fakes that the screen tests share: JPEG files on Robolectric's external storage, a
 * content provider under the media authority that serves those files by a path query parameter, a
 * network switch driven through the shadow ConnectivityManager, and synthetic touch events.
 * galleryUri links these fakes: the provider's query, openFile and call all read or build the path
 * it puts into the URI. installMediaStore must run before a screen queries or opens a media URI.
 */
package com.vellavex.akdeveleopmet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/** What the camera, the gallery, the network and a person's fingers hand the screens in the tests. */
public class TestDevice {

	/** Writes a solid JPEG, as the camera app would. */
	static File writeJpeg(File file, int width, int height) throws Exception {
		// TYPE_INT_RGB has no alpha channel, which suits the JPEG writer; width and height give
		// the pixel size that the screens' scaling checks start from.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				image.setRGB(x, y, 0x808080);
			}
		}
		// ImageIO replaces any existing file, so writing the same path twice leaves only the last
		// image.
		ImageIO.write(image, "jpg", file);
		return file;
	}

	/**
	 * The same file the camera requests name as their output, so a test writes it before
	 * delivering a camera answer.
	 */
	static File cameraFile() {
		return new File(Environment.getExternalStorageDirectory(), "temp.jpg");
	}

	/**
	 * Stands in for the system's media store, which the host lacks: it indexes the file that a
	 * camera request names as its output, and serves picked images.
	 */
	static void installMediaStore() {
		Robolectric.setupContentProvider(MediaStore.class, "media");
	}

	/** An image's URI in the media store: its DATA column holds the path; without one it has no row. */
	static Uri galleryUri(File file) {
		// The row id is always 1, so two files differ only in their path parameter; for picked.jpg
		// the URI ends in path= followed by that file's full path.
		return Uri.parse("content://media/external/images/media/1").buildUpon().appendQueryParameter("path", file.getPath()).build();
	}

	/**
	 * Images only: every URI has the type image/jpeg, and insert, delete and update change nothing
	 * and report nothing done.
	 */
	public static class MediaStore extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The row has one value, the path, and addRow needs as many values as there are
			// columns, so it fits a one-column projection such as DATA. A URI without a path gives
			// an empty cursor, which is how the no-row tests get their empty answer.
			MatrixCursor cursor = new MatrixCursor(projection);
			if (uri.getQueryParameter("path") != null) {
				cursor.addRow(new Object[] { uri.getQueryParameter("path") });
			}
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the named file read-only whatever mode was asked for; a missing file raises
			// FileNotFoundException.
			return ParcelFileDescriptor.open(new File(uri.getQueryParameter("path")), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		/** Answers a scan of a file with the file's URI in this store. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// arg is taken as a file path and returned as the same kind of URI galleryUri builds,
			// so a scanned file can later be queried and opened.
			out.putParcelable(Intent.EXTRA_STREAM, galleryUri(new File(arg)));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/**
	 * Waits out the splash delay offline, then again online with the banner showing, and gives the
	 * next delay that each one set.
	 */
	static int[] bannerCycle(Activity activity, View adView, Supplier<Thread> splashThread, IntSupplier splashDelay) throws InterruptedException {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// The current network is kept first so it can be put back; null makes getActiveNetworkInfo
		// report no network, which isNetworkAvailable treats as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// The thread started on resume sleeps in real time, so this join blocks for whatever is
		// left of its delay.
		splashThread.get().join();
		// The worker only posts a message; idling the main looper runs the handler before the
		// delay is read.
		shadowOf(Looper.getMainLooper()).idle();
		int offlineDelay = splashDelay.getAsInt();
		shadowOf(connectivity).setActiveNetworkInfo(online);
		adView.setVisibility(View.VISIBLE);
		// The supplier is read again, so this join waits on whatever thread the field holds after
		// the handler ran, not on the finished first one.
		splashThread.get().join();
		shadowOf(Looper.getMainLooper()).idle();
		return new int[] { offlineDelay, splashDelay.getAsInt() };
	}

	/**
	 * One finger drags the photo by (30, -10); then two fingers on one line move from 100 px
	 * apart to 200 px apart, doubling its scale.
	 */
	static void assertFingersMoveAndPinch(ImageView photo) {
		float[] values = new float[9];
		// Down at (100, 100) and a move to (130, 90) make the drag: 130 - 100 = 30 across and 90 -
		// 100 = -10 down; the expected values hold only for a matrix that starts with no
		// translation.
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 90, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 90, 0));
		photo.getImageMatrix().getValues(values);
		assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(-10f, values[Matrix.MTRANS_Y], 0.01f);

		// A new gesture begins at the same point, with the first finger's DOWN before the second
		// finger's POINTER_DOWN, as on a device.
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Pointer index 1, shifted into the action's index bits, marks the second finger as the
		// one going down; the fingers at x 100 and 200 start 100 px apart.
		photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
		// Moving the second finger to x 300 widens the gap to 200 px, and 200 / 100 gives the
		// expected scale of 2, checked on MSCALE_X only.
		photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 300));
		photo.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
	}

	private static MotionEvent twoFingers(int action, float secondX) {
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		// Ids 0 and 1 keep the fingers apart; the first keeps the default id 0.
		properties[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		coords[0].x = 100;
		coords[0].y = 100;
		coords[1].x = secondX;
		// Both fingers share y 100, so their distance is simply the difference in x.
		coords[1].y = 100;
		// Two pointers, no meta or button state, precision 1 on both axes, and device, edge flags,
		// source and flags all 0.
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
