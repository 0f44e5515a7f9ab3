/*
 * Lets the user take a camera photo, lay a numbered overlay drawable over it, move, scale and
 * rotate it with one- and two-finger touches, and tint it with four RGBA seek bars. It can then
 * save or share a snapshot of the frame layout. Fields carry the shared state: effectIndex picks
 * the overlay before a photo exists, and effectApplied moves effect clicks from the frame
 * background to the overlay view afterwards. currentBitmap, set by the camera path, feeds the
 * color mixer. onResume starts a timer thread and onPause interrupts it, while banner and
 * interstitial ads run alongside.
 */
package com.vellavex.akdeveleopmet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * The activity is its own touch listener for the photo view and its own Runnable for timerThread.
 */
public class Photo_Efects_Activity extends Activity implements
		View.OnTouchListener,Runnable {

	/**
	 * Built in onCreate; each save or share asks for a fresh ad through loadAd, and showAd
	 * displays it only once loaded.
	 */
	private InterstitialAd interstitialAd;
	ImageView selectImageView,effectImageView;
	private ImageView overlayImageView;
	LinearLayout effectLayout,colorMixerLayout;
	ImageButton shareButton,openButton,saveButton,colorMixerButton,doneButton;
	DisplayMetrics displayMetrics;
	/**
	 * The camera photo after its 0.8 scaling; the color mixer's canvas draws into it in place.
	 */
	Bitmap currentBitmap;
	FrameLayout frameLayout;
	AdView adView;
	AdRequest adRequest;
	/**
	 * delay is the timer thread's sleep in milliseconds and is reset to 3000 on every resume.
	 */
	int screenWidth,screenHeight,delay = 3000;
	Thread timerThread;
	SeekBar redSeekBar, greenSeekBar, blueSeekBar, alphaSeekBar;
	Canvas canvas;
	Paint paint;
	Bitmap sourceBitmap;
	Boolean loaded = false;
	/**
	 * Number appended to photoeffect_ when the overlay is built after a camera shot; it is 0 until
	 * an effect is picked.
	 */
	private int effectIndex;
	/**
	 * False until a camera photo is placed; after that, effect clicks replace the overlay image
	 * instead of the frame background.
	 */
	private boolean effectApplied;
	
	
	/**
	 * matrix is what the photo view shows; savedMatrix is its snapshot at the start of a gesture,
	 * and each move rebuilds matrix from that snapshot so changes do not compound.
	 */
	private Matrix matrix = new Matrix(); 
	private Matrix savedMatrix = new Matrix();
	/**
	 * Gesture state held in touchMode: DRAG after one finger goes down, ZOOM after a second finger
	 * lands more than 10px away, NONE after any finger lifts.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int touchMode = NONE;
	/**
	 * Where the first finger went down; drags translate by the offset from this point.
	 */
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();// Center of zoom
	/**
	 * Finger spacing when the second finger landed; the zoom scale is the current spacing divided
	 * by this.
	 */
	private float oldDistance = 1f;
	/**
	 * Angle of the finger pair when the second finger lands; rotation applies the difference from
	 * it.
	 */
	private float startAngle=0;
	private float currentAngle=0;
	/**
	 * Set only between a second finger landing and a finger lifting; its values are stored, but
	 * only its presence is checked, and that check allows rotation.
	 */
	private float lastPoints[] = null;
	
	/**
	 * Receives the timer's empty message and does nothing with it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
		}
	};

	/**
	 * Shared by all four bars; only progress changes do work, and they need sourceBitmap, canvas
	 * and paint from the color mixer button.
	 */
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Tints the untouched photo by the colour of the four bars, so moves do not pile up,
			// and redraws it on canvas through paint.
			int width = sourceBitmap.getWidth();
			// Blend per channel: out = (pixel × (255 − alpha) + bar × alpha) / 255. With alpha 128
			// and a red bar of 255, a red of 0 becomes 32640 / 255 = 128 and a red of 255 stays
			// 255; alpha 0 leaves the photo unchanged. For bar values in 0..255 the result stays
			// in 0..255.
			int height = sourceBitmap.getHeight();
			int alpha = alphaSeekBar.getProgress();
			int red = redSeekBar.getProgress() * alpha;
			int green = greenSeekBar.getProgress() * alpha;
			int blue = blueSeekBar.getProgress() * alpha;
			// A full-size int buffer is allocated on every progress change.
			int[] pixels = new int[width * height];
			sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = Color.rgb((Color.red(pixels[i]) * (255 - alpha) + red) / 255,
						(Color.green(pixels[i]) * (255 - alpha) + green) / 255,
						(Color.blue(pixels[i]) * (255 - alpha) + blue) / 255);
			}
			// Color.rgb gives opaque pixels, so drawing the same-size result at 0,0 replaces all
			// of currentBitmap's content.
			canvas.drawBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), 0, 0, paint);
			// The view with id effect_main was given currentBitmap, so invalidating it shows the
			// new pixels.
			findViewById(R.id.effect_main).invalidate();
		}
	};

	/**
	 * Distance between the first two pointers, e.g. (0,0) and (3,4) give 5; it is only called
	 * while two fingers are down.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Two-pass decode: the first pass reads only the bounds, the second decodes with a
	 * power-of-two inSampleSize. The stream is opened and closed once per pass. Any exception is
	 * printed and null is returned.
	 */
	private Bitmap decodeSampledBitmap(Uri selectedImage) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			// Opens the picked image's uri through the content resolver.
			InputStream in = getContentResolver().openInputStream( selectedImage);
			BitmapFactory.decodeStream(in, null, options);
			in.close();

			// An image under 1200px on either side keeps sample size 1 and is decoded at full
			// size.
			int inSampleSize = 1;

			int width = options.outWidth;
			int height = options.outHeight;

			// halve the sampled size while both halves stay at least 600px
			while ((width / 2) >= 600&& (height / 2) >= 600) {
				// Example: 3000×2000 passes once to 1500×1000, then 500 < 600 stops the loop, so
				// inSampleSize is 2 and the decode is about 1500×1000.
				width /= 2;
				height /= 2;
				inSampleSize *= 2;
			}

			// A new Options object, so inJustDecodeBounds is false and this pass returns pixels.
			BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.inSampleSize = inSampleSize;
			in = getContentResolver().openInputStream(selectedImage);
			bitmap = BitmapFactory.decodeStream(in,null,options1);
			in.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	
   /**
    * Maps the four AdRequest error codes to text; any other code yields an empty string.
    */
   private String getErrorMessage(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorMessage = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorMessage = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorMessage = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorMessage = "No fill";
                break;
        }
        return errorMessage;
    }
	
	/**
	 * Averages the first two pointers into the given point, so the midPoint field is reused rather
	 * than reallocated.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	
	/**
	 * Angle in degrees of the line from pointer 1 to pointer 0, within −180..180; pointer 0 at
	 * (10,10) and pointer 1 at (0,0) give 45.
	 */
	private float getRotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * The camera app writes the shot to temp.jpg at the external storage root; request code 1
	 * routes the result to the camera branch of onActivityResult.
	 */
	private void openCamera()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra( MediaStore.EXTRA_OUTPUT,  Uri.fromFile(new File( Environment.getExternalStorageDirectory(),"temp.jpg")));
		startActivityForResult(intent, 1);	
	}
	

	
	/**
	 * Runs pending finalizers and asks for garbage collection before each overlay change; the
	 * runtime may ignore the request.
	 */
	public void freeMemory(){
	System.runFinalization();
	Runtime.getRuntime().gc();
	System.gc();
	}
	
	/**
	 * True only when there is an active network that is both connected and available; with no
	 * active network it returns false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null
				&& activeNetworkInfo.isConnected()
				&& activeNetworkInfo.isAvailable()) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a fresh request each time and keeps it in adRequest; the listener's onAdLoaded does
	 * nothing, so the ad appears only if showAd is called.
	 */
	public void loadAd() {
		 adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		    }
		});
	}
	
	
	/**
	 * Does nothing until the interstitial has finished loading.
	 */
	public void showAd()
	{
	       if (interstitialAd.isLoaded()) {
		        interstitialAd.show();
		       }
	}

	/**
	 * Any result other than RESULT_OK is ignored. Request 1 reads the camera's temp.jpg; request 2
	 * decodes the image uri carried in data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(resultCode==RESULT_OK)
		{ 
			if(requestCode==1)
			{
				// The external storage root is listed to find temp.jpg.
				String photoPath = Environment.getExternalStorageDirectory().toString();
				File file =new File(photoPath);
				File[] files = file.listFiles();
				// without a temp.jpg the directory itself is decoded and the attempt fails below,
				// leaving the screen as it was
				for (File temp : files) 
				{
					if(temp.getName().equals("temp.jpg"))
					{
						file = temp;
						break;
					}
				}
				try
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Decoded at full size with default options; if the decode returns null, the
					// scaling below throws and control lands in the outer catch.
					currentBitmap = BitmapFactory.decodeFile( file.getAbsolutePath(), options);
			        // Each branch scales by 0.8 and truncates, e.g. 4000×3000 becomes 3200×2400,
			        // and a width of 1001 becomes 800.
			        if(screenWidth==720 && screenHeight==1280)
			        {
					currentBitmap = Bitmap.createScaledBitmap(currentBitmap,(int) (currentBitmap.getWidth()*.8), (int) (currentBitmap.getHeight()*.8), true);
					effectImageView.setImageBitmap(currentBitmap);
			        }
			        else if(screenWidth>=1080 && screenHeight<=1920)
			        {
					currentBitmap = Bitmap.createScaledBitmap(currentBitmap,(int) (currentBitmap.getWidth()*.8), (int) (currentBitmap.getHeight()*.8), true);
					effectImageView.setImageBitmap(currentBitmap);
			        }
			        else if(screenWidth==540 && screenHeight==960)
			        {
						currentBitmap = Bitmap.createScaledBitmap(currentBitmap,(int) (currentBitmap.getWidth()*.8), (int) (currentBitmap.getHeight()*.8), true);
						effectImageView.setImageBitmap(currentBitmap);
			        }
			        else
			        {
			        	currentBitmap = Bitmap.createScaledBitmap(currentBitmap,(int) (currentBitmap.getWidth()*.8), (int) (currentBitmap.getHeight()*.8), true);
			        	effectImageView.setImageBitmap(currentBitmap);
			        }
			        
			        
			        // From here both fields refer to newly created views, which are added to
			        // frameLayout below; the layout's effect_main view keeps showing
			        // currentBitmap.
			        effectImageView = new ImageView(this);
					overlayImageView = new ImageView(this);
					selectImageView.setVisibility(View.GONE);
					saveButton.setVisibility(View.VISIBLE);
					effectLayout.setVisibility(View.VISIBLE);
					shareButton.setVisibility(View.VISIBLE);
					colorMixerButton.setVisibility(View.VISIBLE);
			        
			        
		               // A JPEG copy at quality 85 is kept under Phoenix/default, named by the
		               // current time in milliseconds, and the camera's temp file is deleted.
		               String appdirect = Environment.getExternalStorageDirectory() + File.separator + "Phoenix" + File.separator + "default";
		               new File(appdirect).mkdirs();
		               file.delete();
		               file = new File(appdirect, String.valueOf(System.currentTimeMillis()) + ".jpg");
		               // Write failures are only printed, and the overlay is still set up
		               // afterwards.
		               try (OutputStream out = new FileOutputStream(file)) {
		                	currentBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		                	out.flush();
		               } catch (FileNotFoundException e) {
		               e.printStackTrace();
		               } catch (IOException e) {
		               e.printStackTrace();
		                } catch (Exception e) {
		               e.printStackTrace();
        	   }
				}
				catch (Exception e)
				{
					// A decode or scaling failure returns before any overlay is added, so
					// effectApplied stays false.
					e.printStackTrace();
					return;
				}
				// Resolves photoeffect_<effectIndex> by name, e.g. index 3 finds photoeffect_3;
				// the index was set by an effect click before the photo, or is still 0.
				int drawableId = getResources().getIdentifier("photoeffect_"+effectIndex, "drawable","com.vellavex.akdeveleopmet");
			    overlayImageView.setImageDrawable(getResources().getDrawable(drawableId));  
			    overlayImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			    // The overlay is added first and the photo view second, then bringToFront moves
			    // the overlay on top.
			    frameLayout.addView(overlayImageView);
				frameLayout.addView(effectImageView);
				effectImageView.setVisibility(View.GONE);
				overlayImageView.bringToFront();
				effectImageView.setVisibility(View.VISIBLE);
				// From now on, effect clicks change overlayImageView instead of the frame
				// background.
				effectApplied = true;
	       
			}
			else if(requestCode==2)
			{
				Bitmap bitmap = decodeSampledBitmap( data.getData());
				if (bitmap != null)
				{
					selectImageView.setVisibility(View.GONE);
					effectImageView.setImageBitmap(bitmap);
					saveButton.setVisibility(View.VISIBLE);
					effectLayout.setVisibility(View.VISIBLE);
					shareButton.setVisibility(View.VISIBLE);
					colorMixerButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoeffect_main);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		frameLayout = (FrameLayout) findViewById(R.id.ff4);
		effectImageView = (ImageView) findViewById(R.id.effect_main);
		// The layout's photo view receives the drag, zoom and rotate gestures handled in onTouch.
		effectImageView.setOnTouchListener(this);
		overlayImageView = (ImageView) findViewById(R.id.img_seteffect);
		overlayImageView.setVisibility(View.GONE);
		saveButton = (ImageButton) findViewById(R.id.btn_save);
		colorMixerButton = (ImageButton) findViewById(R.id.btn_color_mixer);
		doneButton = (ImageButton) findViewById(R.id.btn_done);
		openButton = (ImageButton) findViewById(R.id.btn_open);
		selectImageView = (ImageView) findViewById(R.id.tv_selectimge);
		effectLayout = (LinearLayout) findViewById(R.id.effect_layout);
		colorMixerLayout = (LinearLayout) findViewById(R.id.color_mixer_layout);
		// The open button starts hidden; taps on tv_selectimge also call openCamera.
		openButton.setVisibility(View.GONE);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		shareButton = (ImageButton) findViewById(R.id.btn_share);
		redSeekBar = (SeekBar) findViewById(R.id.sb_red);
		greenSeekBar = (SeekBar) findViewById(R.id.sb_green);
		blueSeekBar = (SeekBar) findViewById(R.id.sb_blue);
		alphaSeekBar = (SeekBar) findViewById(R.id.sb_alpha);
		// The editing controls stay hidden until a photo has been placed.
		effectLayout.setVisibility(View.GONE);
	    saveButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		colorMixerButton.setVisibility(View.GONE);
		doneButton.setVisibility(View.GONE);  
		colorMixerLayout.setVisibility(View.GONE);
		adView = (AdView) this.findViewById(R.id.adView); 
		// The banner stays hidden until its listener reports a loaded ad, and a failure hides it
		// again.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				 adView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = "onAdFailedToLoad: " + getErrorMessage(errorCode);
		         adView.setVisibility(View.GONE);
			}

		});
	}

	/**
	 * Each case frees memory, then either swaps the overlay image once a photo is placed, or sets
	 * the frame background and records the index for the camera path. effectIndex is read only in
	 * onActivityResult, so the value set before a photo is the one used; unknown ids are ignored.
	 */
	public void onEffectsClick(View view){
		switch (view.getId())
		{
		case R.id.fir_effect:
			freeMemory();
			effectIndex = 0;
			// Only this case makes the overlay view visible.
			overlayImageView.setVisibility(View.VISIBLE);
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_0);
			}else{
				effectIndex = 0;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_0));
			}
			break;
		case R.id.snow_effect:
			freeMemory();
			effectIndex = 1;
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_1);
			}else{
				effectIndex = 1;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_1));
			}
			break;
			
		case R.id.water_effect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_2);
			}else{
				effectIndex = 2;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_2));
			}
			
			break;
		case R.id.fall_flower_effect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_3);
			}else{
				effectIndex = 3;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_3));
			}
			break;
		case R.id.water_dropeffect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_4);
			}else{
				effectIndex = 4;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_4));
			}
			break;
		case R.id.rose_pateleffect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_5);
			}else{
				effectIndex = 5;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_5));
			}
			break;
		case R.id.blue_effect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_6);
			}else{
				effectIndex = 6;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_6));
			}
			break;
			
		case R.id.green_color_effect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_7);
			}else{
				effectIndex = 7;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_7));
			}
			break;
			
		case R.id.brown_coloreffect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_8);
			}else{
				effectIndex = 8;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_8));
			}
			break;
			
		case R.id.light_pink_coloreffect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_9);
			}else{
				effectIndex = 9;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_9));
			}
			break;
			
		case R.id.jamanicolor_effect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_10);
			}else{
				effectIndex = 10;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_10));
			}
			break;
			
		case R.id.grss_effect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_11);
			}else{
				effectIndex = 11;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_11));
			}
			
			break;
		case R.id.heart_effect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_12);
			}else{
				effectIndex = 12;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_12));
			}
			break;
		case R.id.giftwffect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_13);
			}else{
				effectIndex = 13;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_13));
			}
			break;
		case R.id.money_effect:
			freeMemory();
			if(effectApplied){
				overlayImageView.setImageResource(R.drawable.photoeffect_14);
			}else{
				effectIndex = 14;
				frameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.photoeffect_14));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Dispatches the save, share, open, color mixer, done and photo-select taps by view id.
	 */
	public void onManuClick(View view) {
		switch (view.getId()) {
		case R.id.btn_save:
			loadAd();
			// The drawing cache captures frameLayout as displayed, with background, photo and
			// overlay together.
			frameLayout.setDrawingCacheEnabled(true);
			System.gc();
			Bitmap bitmap = frameLayout.getDrawingCache();  
			String savedImagePath = null;
			String extr = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(extr + "/Selfie Camera");
			myDir.mkdirs();
			Random generator = new Random();
			// The name number starts in 0..9999 and moves up past any number already saved, so
			// no earlier file is overwritten.
			int n = generator.nextInt(10000);
			String fname = "SelfieCamera_" + n +".jpg";
			File file = new File(myDir, fname);
			// Example: if SelfieCamera_42.jpg exists, the next try is SelfieCamera_43.jpg.
			while (file.exists()) {
				n++;
				fname = "SelfieCamera_" + n +".jpg";
				file = new File(myDir, fname);
			}
			savedImagePath = file.getAbsolutePath(); 
			Log.i("Path of saved image.", savedImagePath);
			System.err.print("Path of saved image."+ savedImagePath);
			try (FileOutputStream out = new FileOutputStream(file)) {
				// Saved as JPEG at quality 100; the toast names the file, or the catch reports the
				// failure.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				Toast.makeText(getApplicationContext(),"Photo Saved to Photo "+fname, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Log.e("Exception",e.toString());
				Toast.makeText(getApplicationContext(),"Photo not saved", Toast.LENGTH_SHORT).show();
			}	
            break;
		case R.id.btn_share:
			loadAd();
			File file2;
			frameLayout.setDrawingCacheEnabled(true);
			Bitmap b = frameLayout.getDrawingCache();
			// Fixed name in the app's external cache directory, so each share overwrites the
			// previous image.
			file2 = new File(getApplicationContext().getExternalCacheDir(),"Selfie Camera.png");
			try (FileOutputStream out = new FileOutputStream(file2)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} catch (Exception e) {
				Log.e("Exception",e.toString());
			}
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			String shareBody = "I just found this beautiful app \"Selfie Camera\" on Play Store - Download Free Now"+"\n"+" https://play.google.com/store/apps/details?id=com.vellavex.akdeveleopmet";
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			sharingIntent.setType("image/*");
			sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + file2));
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Selfie Camera");
			// A failure to start the chooser is swallowed.
			try {
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share photo"));
			} catch (Exception e2) {
				
			}
			break;
		case R.id.btn_open:
			openCamera();
            break;
		// Hides the effect controls and shows the RGBA seek bars, whose shared listener tints the
		// photo. The canvas draws on currentBitmap, which only the camera path (request 1) sets.
		// sourceBitmap keeps the untouched photo that each tint starts from.
		case R.id.btn_color_mixer:
			effectLayout.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			colorMixerButton.setVisibility(View.GONE);
			openButton.setVisibility(View.GONE);
			overlayImageView.setVisibility(View.GONE);
			doneButton.setVisibility(View.VISIBLE);
			colorMixerLayout.setVisibility(View.VISIBLE);
			redSeekBar.setOnSeekBarChangeListener(seekBarListener);
			greenSeekBar.setOnSeekBarChangeListener(seekBarListener);
			blueSeekBar.setOnSeekBarChangeListener(seekBarListener);
			alphaSeekBar.setOnSeekBarChangeListener(seekBarListener);
			
			sourceBitmap = currentBitmap.copy(currentBitmap.getConfig(), false);
			// Create a canvas ...
			canvas = new Canvas(currentBitmap);
			// Create a paint ...
			paint = new Paint();
			break;
		// Restores the editing controls and hides the bars; the bar listeners stay attached.
		case R.id.btn_done:
			effectLayout.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			shareButton.setVisibility(View.VISIBLE);
			overlayImageView.setVisibility(View.VISIBLE);
			colorMixerButton.setVisibility(View.VISIBLE);
			doneButton.setVisibility(View.GONE);
			colorMixerLayout.setVisibility(View.GONE);
			// The overlay is reset to photoeffect_20 whichever effect was chosen.
			overlayImageView.setImageResource(R.drawable.photoeffect_20); 
			break;
			case R.id.tv_selectimge:
			openCamera();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Interrupting the sleeping timer ends its wait in run's catch, so no message is sent.
		timerThread.interrupt();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A Thread runs only once, so each resume starts a new one after resetting delay.
		delay=3000;
		timerThread=new Thread(this);
		timerThread.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touched view becomes effectImageView; returning true below keeps the rest of the
		// gesture's events coming here.
		effectImageView=(ImageView)v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Snapshot the matrix so drags are measured from where the gesture began.
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = DRAG;
			lastPoints = null;
			break;


			// Lifting any finger ends the gesture, and a remaining finger does nothing until a new
			// down.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = NONE;
				lastPoints = null;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				oldDistance = spacing(event);
				// Zoom starts only if the fingers are more than 10px apart, since a smaller
				// spacing would make newDistance / oldDistance jump; otherwise the mode stays
				// DRAG.
				if (oldDistance > 10f) {
					savedMatrix.set(matrix);
					midPoint(midPoint, event);
					touchMode = ZOOM;
				}
				// The pair's coordinates and start angle are recorded even when zoom does not
				// start.
				lastPoints = new float[4];
				lastPoints[0] = event.getX(0);
				lastPoints[1] = event.getX(1);
				lastPoints[2] = event.getY(0);
				lastPoints[3] = event.getY(1);
				startAngle = getRotation(event);
				break;

			case MotionEvent.ACTION_MOVE:
				if (touchMode == DRAG) {
					matrix.set(savedMatrix);
					// Offset from the start point: a start of (100,100) and a current point of
					// (130,90) translate the snapshot by (30,−10).
					float dx = event.getX() - startPoint.x;
					float dy = event.getY() - startPoint.y;
					matrix.postTranslate(dx, dy);
				} else if (touchMode == ZOOM) {
					float newDistance = spacing(event);
					if (newDistance > 10f) {
						matrix.set(savedMatrix);
						// Example: fingers 100px apart at the start and 150px apart now give scale
						// 1.5 about the starting midpoint.
						float scale = newDistance / oldDistance;
						matrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
					// Rotation needs exactly two pointers and applies the angle change since the
					// second finger landed.
					if (lastPoints != null && event.getPointerCount() == 2) {
						currentAngle=getRotation(event);
						float angle = currentAngle - startAngle;
						float values[]=new float[9];
			            matrix.getValues(values);
						// Pivot: the translation plus half the view's width and height, each
						// multiplied by MSCALE_X.
						float centerX = values[Matrix.MTRANS_X];
						float centerY = values[Matrix.MTRANS_Y];
			            float x1=values[Matrix.MSCALE_X]*(effectImageView.getWidth()/2);
			            float y1=values[Matrix.MSCALE_X]*(effectImageView.getHeight()/2);
						matrix.postRotate(angle, centerX+x1, centerY+y1);
					}
				}
				break;
			}
			// Applied after every event, including down and up.
			effectImageView.setImageMatrix(matrix);
			return true;
		}

	@Override
	public void run() {
		 try {
			// Sleeps for delay milliseconds, then sends message 0 to the handler; an interrupt
			// from onPause lands in the catch, so no message is sent.
			Thread.sleep(delay);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}}

}
