/*
 * An activity that lets the user add a photo from the camera or the gallery, shows it in an image
 * view, and saves or shares a bitmap of the surrounding frame layout. It also shows interstitial
 * and banner ads and sends analytics hits. Clicks go through openActivity. The photo option opens
 * showImageDialog, whose intents return to onActivityResult under request code 1 (camera) or 2
 * (gallery), and that is where the hidden buttons are shown. onResume starts a worker thread that
 * sleeps, then messages the handler, and onPause interrupts it, so onPause relies on a thread
 * field that onResume has already set.
 */
package com.vellavex.akdeveleopmet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * The class implements Runnable so that `this` can be the body of the worker thread created in
 * each onResume.
 */
public class MainActivity extends Activity implements Runnable {
	Tracker tracker;
	FrameLayout frameLayout;
	/**
	 * onCreate hides save, share and more-apps, and they become visible only after a photo result
	 * returns RESULT_OK. About-us stays visible.
	 */
	ImageView saveButton, shareButton, moreAppButton, aboutUsButton;
	ImageView mainImage;
	private InterstitialAd interstitialAd;
	AdView adView;
	Context context = this;
	Camera camera = null;
	Thread thread;
	/**
	 * This is in milliseconds, so 3 * 1000 gives a 3000 ms sleep in run. onResume resets it before
	 * it starts each thread.
	 */
	int delay = 3 * 1000;
	Boolean enabled = false;
	Random random = new Random();
	final int maxIndex = 5 - 1;
	String[] messages = { "sasura ee wrong number hay",
			"LOL ho gai Hamra Life", "sasura ee wrong number hay",
			"Yeh Banda Ik dam 0/LOL hay", "sasura ee wrong number hay",
			"Earth ki To LoL baja di is Ney", "sasura ee wrong number hay",
			"Iska Communication maa Prablem hay", "sasura ee wrong number hay",
			"Uskay Satrangi Kapray", "Iska Communication maa Prablem hay",
			"Dekhtay hi Mun Mein Paani aa jata hay",
			"Iska Communication maa Prablem hay",
			"Na iski Samaj Ati Hay Na iskay tarikay",
			"Iska Communication maa Prablem hay",
			"HeadLigh si Ankein iski", "Jo Dhar Gaya Wo ......" };
	public final String[] colors = new String[] { "#FBF8F3", "#D6EDF2",
			"#BFBBBB" };

	/**
	 * This handler receives message 0 from run once the delay has passed, and its handleMessage
	 * takes no action on it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	/**
	 * The four AdRequest error codes map to a label. Any other code gives an empty string.
	 */
	final String getErrorMessage(int errorCode) {
		String msg = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			msg = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			msg = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			msg = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			msg = "No fill";
			break;
		default:
			break;
		}
		return msg;
	}

	private void showImageDialog() {

		// onClick matches these exact label strings, so renaming a label also means changing its
		// equals check below.
		final CharSequence[] items = { "Take Photo", "Choose from Gallery",
				"Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals("Take Photo")) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes its full-size image to temp.jpg in the external storage
					// root, and onActivityResult looks for that same name under request code 1.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
					// Request codes 1 and 2 must match the branches in onActivityResult.
					startActivityForResult(intent, 1);
				} else if (items[item].equals("Choose from Gallery")) {
					// pick an image from the external image store
					Intent pickPhoto = new Intent(Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(pickPhoto, 2);
				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// This returns false when there is no active network (null info), and true only if that
		// network is both connected and available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected()
				&& activeNetworkInfo.isAvailable();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed result leaves the buttons hidden and the image unchanged.
		if (resultCode == RESULT_OK) {

			saveButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
			moreAppButton.setVisibility(View.VISIBLE);

			// to check the request type in the data
			if (requestCode == 1) {
				File file = new File(Environment.getExternalStorageDirectory()
						.toString());
				// This scans the root listing for temp.jpg. If nothing matches, file is still the
				// root directory, decoding it yields no bitmap, and the outer catch logs the error
				// when scaling fails.
				File[] all = file.listFiles();// get list of files
				for (File f : all) {
					if (f.getName().equals("temp.jpg")) {
						file = f;
						break;
					}
				}
				try {

					// process the image
					// create a bitmap
					BitmapFactory.Options bfo = new BitmapFactory.Options();
					Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(),
							bfo);
					// The image is scaled to a fixed 70x70 whatever its aspect ratio, with
					// filtering on. This small copy is both the one shown and the one saved.
					Bitmap resized = Bitmap.createScaledBitmap(bm, 70, 70, true);
					// set the bitmap to the view
					mainImage.setImageBitmap(resized);
					mainImage.setVisibility(View.GONE);
					mainImage.setVisibility(View.VISIBLE);
					File tempDir = Environment.getExternalStorageDirectory();
					// The copy goes to <external root>/Phoenix/default. mkdirs creates any missing
					// parents, and its result is not checked.
					tempDir = new File(tempDir.getAbsolutePath()
							+ File.separator + "Phoenix" + File.separator
							+ "default");
					tempDir.mkdirs();
					// temp.jpg is deleted once decoded, so only the 70x70 copy written below is
					// kept.
					file.delete();
					File savedCopy;
					// The current time in milliseconds makes the name, so two saves within the
					// same millisecond would share one file.
					savedCopy = new File(tempDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
					// save a scaled copy of the image
					try (FileOutputStream fileOutputStream = new FileOutputStream(
								savedCopy)) {
						// The JPEG is written at quality 85, and the stream closes when the try
						// block ends.
						resized.compress(Bitmap.CompressFormat.JPEG, 85,
								fileOutputStream);
						fileOutputStream.flush();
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
			} else if (requestCode == 2) {

				Uri selectedImage = data.getData();
				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage, filePath,
						null, null, null);
				// picturePath is null when the cursor has no row or lacks the DATA column.
				int columnIndex = c.getColumnIndex(filePath[0]);
				String picturePath = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
				c.close();
				// The gallery image is decoded at full size, unlike the 70x70 camera copy. The `+
				// ""` in the log writes a null path as the text "null".
				Bitmap thumb = BitmapFactory.decodeFile(picturePath);
				Log.w("path of image from gallery......******************.........",
						picturePath + "");
				mainImage.setImageBitmap(thumb);
				mainImage.setVisibility(View.GONE);
				mainImage.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// If the ad has not loaded yet, this listener shows it once loading completes. If it has
		// loaded, the check below shows it at once. In both cases finish() still runs.
		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		finish();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The tracker comes from the application object, which must be a GoogleAnalyticsApp or the
		// cast throws. A screen view named "Main" is sent once per creation.
		tracker = ((GoogleAnalyticsApp) this.getApplication())
				.getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("Main");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		mainImage = (ImageView) findViewById(R.id.viewImage);
		frameLayout = (FrameLayout) findViewById(R.id.ff4);
		saveButton = (ImageView) findViewById(R.id.btn_save);
		shareButton = (ImageView) findViewById(R.id.btn_share);
		moreAppButton = (ImageView) findViewById(R.id.btn_moreapp);
		aboutUsButton = (ImageView) findViewById(R.id.img_aboutus);
		// These buttons stay hidden until onActivityResult receives a photo.
		saveButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		moreAppButton.setVisibility(View.GONE);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
		AdRequest adRequest = new AdRequest.Builder().build();
		// The interstitial starts loading here so it may be ready by the time back is pressed.
		interstitialAd.loadAd(adRequest);
		adView = (AdView) findViewById(R.id.adView);
		// The banner stays hidden until its listener reports a load, and a failed load hides it
		// again.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.setVisibility(View.GONE);
				String message = String.format("Banner error: %s",
						getErrorMessage(errorCode));
				// message already begins with "Banner error: ", so ERROR_CODE_NO_FILL logs "Banner
				// error:Banner error: No fill".
				Log.e("Ads", "Banner error:" + message);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Interrupting the sleeping thread ends run through its catch, so message 0 is not sent.
		thread.interrupt();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// nextInt(16) gives an index from 0 to 15, so R.array.colors needs at least 16 entries or
		// the lookup throws.
		int index = random.nextInt(16);
		String color = context.getResources()
				.getStringArray(R.array.colors)[index];
		delay = 3 * 1000;
		// Each resume starts a new thread, which runs this activity's run() once.
		thread = new Thread(this);
		thread.start();
	}

	public void openActivity(View v) {
		// Views with any id not listed here do nothing.
		switch (v.getId()) {
		case R.id.tap_imagecaputre:
			// select Image from Gallery.
			showImageDialog();
			break;
		case R.id.btn_save:
			tracker.send(new HitBuilders.EventBuilder().setCategory("btn_save").setAction("Button").setLabel("btn_save").build());
			// save method
			frameLayout.setDrawingCacheEnabled(true);
			Bitmap bitmap = frameLayout.getDrawingCache();
			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/Wrong No");
			myDir.mkdirs();
			Random generator = new Random();
			// n is first 0 to 9999, so the name is first "Wrong No0.jpg" to "Wrong No9999.jpg"; n
			// then moves up past any name already saved, so no earlier file is overwritten.
			int n = generator.nextInt(10000);
			String fname = "Wrong No" + n + ".jpg";
			File file = new File(myDir, fname);
			while (file.exists()) {
				n++;
				fname = "Wrong No" + n + ".jpg";
				file = new File(myDir, fname);
			}
			String pathChek = file.getAbsolutePath();
			Log.i("Path of saved image.", pathChek);
			System.err.print("Path of saved image." + pathChek);
			try (FileOutputStream out = new FileOutputStream(file)) {
				// The full-quality JPEG goes to <external root>/Wrong No. On success the toast
				// shows the final file name, and any failure shows "Photo not saved" instead.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				Toast.makeText(getApplicationContext(),
						"Photo Saved " + fname, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Log.e("Exception", e.toString());
				Toast.makeText(getApplicationContext(),
						"Photo not saved", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.btn_share:
			tracker.send(new HitBuilders.EventBuilder().setCategory("btn_share").setAction("Button").setLabel("btn_share").build());
			frameLayout.setDrawingCacheEnabled(true);
			Bitmap bitmapp = frameLayout.getDrawingCache();
			File cache = getApplicationContext().getExternalCacheDir();
			// The share file has a fixed name in the external cache directory, so each share
			// overwrites the last PNG.
			File sharefile = new File(cache, "selfi_camera.png");
			try (FileOutputStream out = new FileOutputStream(sharefile)) {
				bitmapp.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}

			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_TEXT,
					"I just found this beautiful app \"P.K\" on Play Store - Download Free Now\n https://play.google.com/store/apps/details?id=com.vellavex.akdeveleopmet");
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"
					+ sharefile));
			share.putExtra(Intent.EXTRA_SUBJECT, "P.K");
			try {
				// This sets EXTRA_TEXT again with the same text, replacing the earlier value. A
				// failure to start the chooser is caught without telling the user.
				share.putExtra(
						Intent.EXTRA_TEXT,
						"I just found this beautiful app \"P.K\" on Play Store - Download Free Now\n https://play.google.com/store/apps/details?id=com.vellavex.akdeveleopmet");
				startActivity(Intent.createChooser(share, "Share photo"));
			} catch (Exception e) {
			}

			break;
		case R.id.btn_moreapp:
			tracker.send(new HitBuilders.EventBuilder().setCategory("btn_moreapp").setAction("Button").setLabel("btn_moreapp").build());
			// This opens the developer's store page in whatever app handles ACTION_VIEW for that
			// link.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/developer?"
							+ "id=Sample+Developer")));
			break;

		case R.id.img_aboutus:
			tracker.send(new HitBuilders.EventBuilder().setCategory("img_aboutus").setAction("Button").setLabel("img_aboutus").build());
			Intent intent = new Intent(this, About_Us_Activity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * The thread sleeps for delay ms and then sends message 0. An interrupt from onPause lands in
	 * the catch, which prints the trace and skips the message.
	 */
	@Override
	public void run() {
		// wait for the delay, then notify the handler
		try {
			Thread.sleep(delay);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
