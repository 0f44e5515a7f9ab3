/*
 * Builds a photo frame screen: the user picks one of thirteen frame drawables, adds a photo,
 * moves, scales and rotates the photo by touch, and then shares or saves the composed frame
 * container as an image. onCreate picks a layout by screen size and shows frame1 as the container
 * background. Before a photo is placed, add_frames records frameIndex and swaps that background.
 * onActivityResult decodes the photo, stacks a frame overlay and the photo in the container and
 * sets frameApplied, after which add_frames swaps the overlay image instead. onTouch keeps
 * imageMatrix for the photo, and onclickButtom renders the container's drawing cache to a file for
 * sharing or saving. Each onResume starts a thread that sleeps splashDelay ms and then posts empty
 * message 0 to splashHandler, and onPause interrupts it.
 */
package com.vellavex.akdeveleopmet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;

public class Frames_Activity extends Activity implements View.OnTouchListener,
		Runnable {

	/**
	 * Replaced with a new Thread in every onResume, because a finished Thread cannot be started
	 * again; Android calls onResume before onPause, so it is set when onPause interrupts it.
	 */
	Thread splashThread;
	/**
	 * Sleep time in milliseconds for run(); onResume resets it to 3000 before each start.
	 */
	int splashDelay = 3000;
	Boolean splashDone = false;
	TextView titleView;
	LinearLayout bottomBar;
	AdView adView;
	ImageView doneView;
	HorizontalScrollView frameScroller;

	ImageView frameView;
	int fallbackHeight;
	AdRequest adRequest;

	/**
	 * Transform shown on the photo after every touch event; savedMatrix is a snapshot taken at
	 * gesture start, so each move rebuilds the transform from that snapshot instead of stacking
	 * small changes.
	 */
	private Matrix imageMatrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	// 0 = idle, 1 = drag, 2 = pinch zoom / rotate
	private int touchMode = 0;
	/**
	 * First finger position at ACTION_DOWN; drag offsets are measured from here, not from the
	 * previous move.
	 */
	private PointF startPoint = new PointF();
	/**
	 * Pinch pivot, fixed when the second finger goes down and reused for every move of that
	 * gesture.
	 */
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing at the second finger's touch; scale is new spacing divided by this, so 100 px
	 * growing to 150 px gives 1.5.
	 */
	private float oldDistance = 1f;
	/**
	 * Two-finger angle at the second finger's touch; each move rotates by the current angle minus
	 * this baseline.
	 */
	private float oldRotation = 0;
	private float newRotation = 0;
	/**
	 * Non-null only from a second finger touching until any finger lifts, and only its null check
	 * gates rotation.
	 */
	private float[] lastPoints = null;

	boolean frameReady = false;
	int screenHeight, screenWidth;
	DisplayMetrics displayMetrics;

	private InterstitialAd interstitialAd;
	Bitmap pickedBitmap;
	ImageView selectImageView;
	ImageView photoView;
	/**
	 * False until a photo has been placed; decides whether add_frames changes the container
	 * background or the overlay frameView.
	 */
	boolean frameApplied;
	FrameLayout frameContainer;

	private static int counter = 1;
	/**
	 * The N of drawable "frameN"; onActivityResult looks the overlay up by this name, so it must
	 * match a drawable from frame1 to frame13.
	 */
	int frameIndex;

	/**
	 * Distance between the first two pointers, so the event needs at least two; (0,0) and (30,40)
	 * give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Turns an ad error code into a short label; any code not listed gives an empty string.
	 */
	final String getErrorMessage(int errorCode) {
		String message;
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR: {
			message = "Internal error";

			break;
		}

		case AdRequest.ERROR_CODE_INVALID_REQUEST: {
			message = "Invalid request";

			break;
		}

		case AdRequest.ERROR_CODE_NETWORK_ERROR: {
			message = "Network Error";

			break;
		}

		case AdRequest.ERROR_CODE_NO_FILL: {
			message = "No fill";

			break;
		}
		default: {
			message = "";
			break;
		}

		}
		return message;

	}

	/**
	 * Writes the average of the first two pointers into point; (100,200) and (300,400) give
	 * (200,300).
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; dx 10 and dy 10
	 * give 45.
	 */
	private float rotation(MotionEvent event) {
		double delta_x = event.getX(0) - event.getX(1);
		double delta_y = event.getY(0) - event.getY(1);
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * PhotoSourceDialogListener receives the same items array, so the labels and their order must
	 * stay in step with it.
	 */
	final void showImageSourceDialog() {
		final CharSequence[] items = { "Take Photo", "Choose from Gallery",
				"Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new PhotoSourceDialogListener(this, items));
		builder.show();
	}

	/**
	 * True only when an active network exists and reports both connected and available; no active
	 * network gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
		
		return networkInfo != null && networkInfo.isConnected()&& networkInfo.isAvailable();
	}

	/**
	 * ButtonN maps to drawable frameN. Before a photo is placed, the frame becomes the container
	 * background, whose size is later used to scale the photo; after that, only the overlay image
	 * changes and frameIndex is left as it is. Unknown ids do nothing.
	 */
	public void add_frames(View view) {
		switch (view.getId()) {
		case R.id.Button1: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame1);
			} else {
				frameIndex = 1;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame1));
			}
			break;
		}
		case R.id.Button2: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame2);
			} else {
				frameIndex = 2;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame2));
			}
			break;
		}
		case R.id.Button3: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame3);
			} else {
				frameIndex = 3;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame3));
			}
			break;
		}
		case R.id.Button4: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame4);
			} else {
				frameIndex = 4;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame4));
			}
			break;
		}
		case R.id.Button5: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame5);
			} else {
				frameIndex = 5;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame5));
			}
			break;
		}
		case R.id.Button6: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame6);
			} else {
				frameIndex = 6;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame6));
			}
			break;
		}
		case R.id.Button7: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame7);
			} else {
				frameIndex = 7;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame7));
			}
			break;
		}
		case R.id.Button8: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame8);
			} else {
				frameIndex = 8;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame8));
			}
			break;
		}
		case R.id.Button9: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame9);
			} else {
				frameIndex = 9;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame9));
			}
			break;
		}
		case R.id.Button10: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame10);
			} else {
				frameIndex = 10;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame10));
			}
			break;
		}
		case R.id.Button11: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame11);
			} else {
				frameIndex = 11;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame11));
			}
			break;
		}
		case R.id.Button12: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame12);
			} else {
				frameIndex = 12;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame12));
			}
			break;
		}
		case R.id.Button13: {
			if (frameApplied) {
				frameView.setImageResource(R.drawable.frame13);
			} else {
				frameIndex = 13;
				frameContainer.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.frame13));
			}
			break;
		}

		}
	}

	/**
	 * Asks the runtime to run finalizers and collect garbage; both calls are hints, not
	 * guarantees.
	 */
	public void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	/**
	 * Builds a fresh request on every call and attaches FramesInterstitialAdListener to the
	 * interstitial.
	 */
	public void loadInterstitial() {
		adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new FramesInterstitialAdListener(this));
	}

	/**
	 * Does nothing when no interstitial has finished loading.
	 */
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request 1 reads temp.jpg from the root of external storage.
		// Request 2 resolves the returned content URI to a file path.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// If no temp.jpg is found, f is left pointing at the storage root directory.
				File f = new File(Environment.getExternalStorageDirectory()
						.toString());
				for (File temp : f.listFiles()) {
					if (temp.getName().equals("temp.jpg")) {
						f = temp;
						break;
					}
				}
				try {
					Bitmap bitmap;
					BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
					bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),
							bitmapOptions);
					Drawable picFrameDrawable = frameContainer.getBackground();
					screenHeight = displayMetrics.heightPixels;
					screenWidth = displayMetrics.widthPixels;
					// Same screen test as in onCreate, so the photo size fits the layout variant
					// chosen there: 720x1280, 540x960 and any width of at least 1080 with height
					// up to 1920 take the 80% path.
					if ((screenWidth == 720 && screenHeight == 1280)
							|| (screenWidth >= 1080 && screenHeight <= 1920)||(screenWidth == 540 && screenHeight == 960)) {
						freeMemory();
						// 80% of each side, truncated to int; a 4000x3000 photo becomes 3200x2400.
						int width = (int) (0.80 * bitmap.getWidth());
						int height = (int) (0.80 * bitmap.getHeight());
						bitmap = Bitmap.createScaledBitmap(bitmap, width,
								height, true);
						photoView.setImageBitmap(bitmap);
					} else {
						// Other screens scale the photo to the frame background's minimum size,
						// which is set by add_frames or onCreate.
						Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap,
								picFrameDrawable.getMinimumWidth(),
								picFrameDrawable.getMinimumHeight(), true);
						photoView.setImageBitmap(bitmap1);
					}
					photoView = new ImageView(this);
					frameView = new ImageView(this);
					String packageName = "com.vellavex.akdeveleopmet";
					// Returns 0 when no drawable has that name; frameIndex 3 resolves to frame3.
					int drawableId = getResources().getIdentifier(
							"frame" + frameIndex, "drawable", packageName);
					frameView.setImageDrawable(getResources().getDrawable(
							drawableId));
					frameView.setScaleType(ImageView.ScaleType.FIT_XY);
					frameContainer.addView(frameView);
					// The frame is added before the photo, and bringToFront below moves it back on
					// top so it overlays the photo.
					frameContainer.addView(photoView);
					// The frame now lives in frameView, so the background becomes plain white_bg.
					frameContainer.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.white_bg));
					photoView.setVisibility(View.GONE);
					frameScroller.setVisibility(View.GONE);
					bottomBar.setVisibility(View.VISIBLE);
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(R.string.photoframe);
					frameView.bringToFront();
					photoView.setVisibility(View.VISIBLE);
					selectImageView.setVisibility(View.GONE);
					frameApplied = true;
					frameReady = true;
					// The copy's directory is created here if it is absent.
					String path = Environment.getExternalStorageDirectory()
							+ File.separator + "Phoenix" + File.separator
							+ "default";
					new File(path).mkdirs();
					// temp.jpg is deleted after decoding; the copy saved next is the 80% scaled
					// bitmap on the listed screens and the full decoded bitmap otherwise, as JPEG
					// quality 85 named by the current time in milliseconds.
					f.delete();
					File file = new File(path,
							String.valueOf(System.currentTimeMillis()) + ".jpg");
					try (OutputStream outFile = new FileOutputStream(file)) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outFile);
						outFile.flush();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			} else if (requestCode == 2) {
				Uri selectedImage = intent.getData();
				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage, filePath,
						null, null, null);
				int columnIndex = c.getColumnIndex(filePath[0]);
				// imagePath stays null when the cursor has no row or the DATA column is absent.
				String imagePath = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
				c.close();
				try {
					Drawable picFrameDrawable = frameContainer.getBackground();
					pickedBitmap = BitmapFactory.decodeFile(imagePath);
					// Gallery photos always take the frame background size, whatever the screen.
					Bitmap bitmap = Bitmap.createScaledBitmap(pickedBitmap,
							picFrameDrawable.getMinimumWidth(),
							picFrameDrawable.getMinimumHeight(), true);
					photoView.setImageBitmap(bitmap);
					photoView = new ImageView(this);
					frameView = new ImageView(this);
					String packageName = "com.vellavex.akdeveleopmet";
					int drawableId = getResources().getIdentifier(
							"frame" + frameIndex, "drawable", packageName);
					frameView.setImageDrawable(getResources().getDrawable(
							drawableId));
					frameView.setScaleType(ImageView.ScaleType.FIT_XY);
					frameContainer.addView(frameView);
					frameContainer.addView(photoView);
					frameContainer.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.white_bg));
					photoView.setVisibility(View.GONE);
					frameScroller.setVisibility(View.GONE);
					bottomBar.setVisibility(View.VISIBLE);
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(R.string.photoframe);
					frameView.bringToFront();
					photoView.setVisibility(View.VISIBLE);
					selectImageView.setVisibility(View.GONE);
					frameApplied = true;
					frameReady = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitialAd = new InterstitialAd(this);
		// The ad unit must be set before loadInterstitial calls loadAd.
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		// Chooses the _s4 layout for 720x1280, 540x960 and any width of at least 1080 with height
		// up to 1920.
		if ((screenWidth == 720 && screenHeight == 1280)
				|| (screenWidth >= 1080 && screenHeight <= 1920)
				|| (screenWidth == 540 && screenHeight == 960)) {
			setContentView(R.layout.photoframe_activity_s4);
		} else {
			setContentView(R.layout.photoframe_activity);
		}
		selectImageView = (ImageView) findViewById(R.id.tv_selectimge);
		titleView = (TextView) findViewById(R.id.tv_title);
		photoView = (ImageView) findViewById(R.id.imageView4);
		frameView = (ImageView) findViewById(R.id.imageView3);
		photoView.setOnTouchListener(this);
		frameContainer = (FrameLayout) findViewById(R.id.ff4);
		frameScroller = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_buuton);
		doneView = (ImageView) findViewById(R.id.btn_done_change);
		bottomBar.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		doneView.setVisibility(View.GONE);
		// frameApplied is still its default false on a new instance, so the else branch runs and
		// frame1 becomes both the background and frameIndex 1.
		if (frameApplied) {
			frameContainer.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.splahbg));
			frameView.setImageResource(R.drawable.frame1);
		} else {
			frameContainer.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.splahbg));
			frameIndex = 1;
			frameContainer.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.frame1));
		}
		
		selectImageView.setOnClickListener(new FramesClickListener(this));
		adView = (AdView) findViewById(R.id.adView);
		// The banner starts hidden; FramesAdListener is attached to it.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new FramesAdListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Interrupting the sleeping thread makes run() catch the exception, so no message is
		// posted if the screen pauses within splashDelay.
		splashThread.interrupt();
	}

	@Override
	protected void onResume() {
		super.onResume();
		splashDelay = 3000;
		splashThread = new Thread(this);
		splashThread.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The listener is only registered on photoView in onCreate, so v is always an ImageView
		// there.
		photoView = (ImageView) v;
		// Masking removes the pointer index bits, so a second finger reports plain
		// ACTION_POINTER_DOWN.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Snapshot plus start point let each move reapply the whole offset from the gesture's
			// start.
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			lastPoints = null;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(event);
			// Zoom mode starts only when fingers are more than 10 px apart, which keeps the scale
			// divisor away from tiny values.
			if (oldDistance > 10f) {
				savedMatrix.set(imageMatrix);
				midPoint(midPoint, event);
				touchMode = 2;
			}
			lastPoints = new float[4];
			lastPoints[0] = event.getX(0);
			lastPoints[1] = event.getX(1);
			lastPoints[2] = event.getY(0);
			lastPoints[3] = event.getY(1);
			oldRotation = rotation(event);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Any finger lifting ends the gesture; a finger still down does not drag again until a
			// new ACTION_DOWN.
			touchMode = 0;
			lastPoints = null;
			break;

		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				imageMatrix.set(savedMatrix);
				// Total offset from the start point; start (100,100) and finger at (130,80)
				// translate by (30,-20).
				float dx = event.getX() - startPoint.x;
				float dy = event.getY() - startPoint.y;
				imageMatrix.postTranslate(dx, dy);
			} else if (touchMode == 2) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					imageMatrix.set(savedMatrix);
					// Spacing 80 at the start and 120 now gives scale 1.5 about the fixed
					// midpoint.
					float scale = newDist / oldDistance;
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
				// With three or more fingers rotation is skipped and only scaling applies.
				if (lastPoints != null && event.getPointerCount() == 2) {
					newRotation = rotation(event);
					float r = newRotation - oldRotation;
					float[] values = new float[9];
					imageMatrix.getValues(values);
					float tx = values[Matrix.MTRANS_X];
					float ty = values[Matrix.MTRANS_Y];
					float sx = values[Matrix.MSCALE_X];
					// Pivot is the view centre scaled by MSCALE_X and shifted by the translation.
					// Example: 400x300 view, scale 2, translation (10,20) give pivot (410,320).
					float xc = (photoView.getWidth() / 2) * sx;
					float yc = (photoView.getHeight() / 2) * sx;
					// Rotation is posted after the scale, so it turns the already scaled image by
					// the full angle change since the second finger touched.
					imageMatrix.postRotate(r, tx + xc, ty + yc);
				}
			}
			break;
		}
		photoView.setImageMatrix(imageMatrix);
		// Returning true consumes the event, so the view keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * img_change shows the frame picker and done button, and btn_done_change restores the bottom
	 * bar.
	 */
	public void onclickButtom(View view) {

		switch (view.getId()) {
		case R.id.img_change: {
			frameScroller.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			doneView.setVisibility(View.VISIBLE);
			freeMemory();
			break;
		}
		case R.id.btn_done_change: {
			freeMemory();
			doneView.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			frameScroller.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
			break;
		}
		case R.id.img_share: {
			// The drawing cache gives a bitmap of the container with the photo and overlay as
			// shown on screen.
			frameContainer.setDrawingCacheEnabled(true);
			Bitmap bitmap = frameContainer.getDrawingCache();
			File savepath = getApplicationContext().getExternalCacheDir();
			// Shares always write the same frame.png in the app's external cache, replacing the
			// previous one.
			File f = new File(savepath, "frame.png");
			try (FileOutputStream ostream = new FileOutputStream(f)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
				ostream.flush();
			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}
			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					"I just found this beautiful app \"Selfie Camera\" on Play Store - Download Free Now\n https://play.google.com/store/apps/details?id=com.vellavex.akdeveleopmet");
			shareIntent.setType("image/*");
			Uri uri = Uri.parse("file://" + f);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Photo frame");
			try {
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						"I just found this beautiful app \"Selfie Camera\" on Play Store - Download Free Now\n https://play.google.com/store/apps/details?id=com.vellavex.akdeveleopmet");
				startActivity(Intent.createChooser(shareIntent, "Share photo"));
			} catch (Exception e) {
			}

			break;
		}
		case R.id.img_save: {
			// Starts loading an interstitial while the save runs.
			loadInterstitial();
			System.gc();
			frameContainer.setDrawingCacheEnabled(true);
			Bitmap bitmap = frameContainer.getDrawingCache();
			String path = Environment.getExternalStorageDirectory().toString();
			// Saves go to a "Photo Frame" folder at the external storage root, created if absent.
			File file = new File(path + "/Photo Frame");
			file.mkdirs();
			Random rand = new Random();
			// Names start from Frame_0 to Frame_9999 and move up past any number already saved,
			// so no earlier save is overwritten.
			int i = rand.nextInt(10000);
			String Fname = "Frame_" + i + ".jpg";
			File image = new File(file, Fname);
			while (image.exists()) {
				i++;
				Fname = "Frame_" + i + ".jpg";
				image = new File(file, Fname);
			}
			String savedPath = image.getAbsolutePath();
			Log.i("Path of saved image.", savedPath);
			System.err.print("Path of saved image." + savedPath);
			try (OutputStream fOut = new FileOutputStream(image)) {
				// JPEG quality 100; any write failure is logged and a "Photo not saved" toast is
				// shown.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
				Toast.makeText(getApplicationContext(),
						"Photo Saved to Photo Frame" + Fname,
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Log.e("Exception", e.toString());
				Toast.makeText(getApplicationContext(), "Photo not saved",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		}
	}

	@Override
	public void run() {
		try {
			Thread.sleep(splashDelay);
			splashHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler splashHandler = new FramesHandler(this);
}
