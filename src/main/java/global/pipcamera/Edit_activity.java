/*
 * Lets the user place a photo inside one of eight decorative frames, swap the background or
 * foreground picture from the gallery, and pass a snapshot of the result on to Last_activity.
 * Picture and frame state lives in static fields of PhotoHolder, not in the activity. After a
 * gallery pick, the activity therefore relaunches itself with FLAG_ACTIVITY_CLEAR_TOP, and
 * onCreate rebuilds the screen from that shared state. Each composition goes through one of three
 * composeFrame variants: they cut the frame mask out of the scaled photo, blur it with BlurEffect,
 * and stack a FrameOverlayView over a blurred backdrop.
 */
package global.pipcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.FileNotFoundException;
import java.io.InputStream;

import unnamed.PhotoHolder;
import unnamed.FrameOverlayView;

/**
 * Implements InterstitialAdListener so the ad callbacks at the end of the class receive
 * interstitial events.
 */
public class Edit_activity extends Activity implements InterstitialAdListener {

	HorizontalScrollView horizontalScroll;
	MaterialRippleLayout allFramesButton;
	MaterialRippleLayout changeBackgroundButton;
	MaterialRippleLayout changeForegroundButton;
	ImageView nextButton;
	ImageView backButton;
	ImageView mainImage;
	ImageView overlayImage;
	RelativeLayout mainLayout;
	LinearLayout innerLayout;
	ImageView frame1View;
	ImageView frame2View;
	ImageView frame3View;
	ImageView frame4View;
	ImageView frame5View;
	ImageView frame6View;
	ImageView frame7View;
	ImageView frame8View;
	/**
	 * Set to 1 by the foreground button and 0 by the background button just before the gallery
	 * opens; onActivityResult reads it to decide whether the picked image becomes
	 * PhotoHolder.foregroundPhoto or PhotoHolder.photo.
	 */
	int pickingForeground = 0;
	/**
	 * Read only by restartWithPhoto; no method here assigns it, so a null value ends in the
	 * NullPointerException branch there.
	 */
	Uri photoUri;

	/**
	 * 1 while the frame strip is shown and 0 while it is hidden; starts at 0 as an int field
	 * default and is toggled by allFramesButton and cleared by nextButton.
	 */
	int scrollVisible;
	Uri pickedUri;
	private InterstitialAd interstitialAd;

	/**
	 * Resolves a content Uri to a file path by reading the first row's MediaStore DATA column.
	 * When the column is absent (index -1), it returns the four-letter string "null", not a null
	 * reference, so the caller's decodeFile simply finds no such file. The cursor is closed before
	 * returning.
	 */
	private String getPathFromUri(Uri u) {
		String str = null;
		ContentResolver cr = getContentResolver();
		Cursor cursor = cr.query(u, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		System.out.println("idx = "+idx);
		if (idx == -1) {
			str = "null";
		} else {
			str = cursor.getString(idx);
		}
		cursor.close();
		return str;

	}

	private void restartWithPhoto() {

		try {

			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 8 decodes every eighth pixel in each direction, so a 4000x3000
			// image becomes 500x375 and uses 1/64 of the memory.
			options.inSampleSize = 8;

			PhotoHolder.photo = BitmapFactory.decodeFile(photoUri.getPath(),
					options);

			// Relaunching with CLEAR_TOP makes onCreate run again, which composes the new
			// PhotoHolder.photo into the current frame.
			Intent intent = new Intent(Edit_activity.this, Edit_activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		} catch (NullPointerException ne) {
			ne.printStackTrace();

		}

	}

	/**
	 * Reports true only when an active network exists and is connected or connecting; onCreate
	 * uses it to decide whether to load the banner at all.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Builds the framed picture from photobmp and framebmp and shows it. The overlay is drawn from
	 * PhotoHolder.originalPhoto. Any exception is logged and leaves the views as they were.
	 */
	@SuppressLint("NewApi")
	public void composeFrame(Bitmap photobmp, Bitmap framebmp,
			Drawable drawable) {

		try {

			// The photo is stretched to the mask's exact size so the two bitmaps line up pixel for
			// pixel at origin 0,0.
			Bitmap scaledPhoto = Bitmap.createScaledBitmap(photobmp,
					framebmp.getWidth(), framebmp.getHeight(), true);

			Bitmap resultBitmap = Bitmap
					.createBitmap(framebmp.getWidth(), framebmp
							.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(resultBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			// Cut the frame's shape out of the scaled photo
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			// The photo must be drawn first with no xfermode; drawing the mask first would leave
			// nothing for DST_OUT to cut.
			mCanvas.drawBitmap(scaledPhoto, 0, 0, null);
			mCanvas.drawBitmap(framebmp, 0, 0, paint);

			// The cut-out result is blurred at reduced size, and FIT_XY stretches it back over the
			// whole ImageView.
			mainImage.setImageBitmap(new BlurEffect().blur(Edit_activity.this,
					resultBitmap));
			mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// The visible frame artwork is the separate drawable set as the overlay image's
			// background, not the mask bitmap.
			overlayImage.setBackgroundDrawable(drawable);

			FrameOverlayView overlay = new FrameOverlayView(Edit_activity.this,
					PhotoHolder.originalPhoto);
			// Removing all children first keeps exactly one FrameOverlayView in innerLayout
			// however many times a frame is chosen.
			innerLayout.removeAllViews();
			innerLayout.addView(overlay);

			// The backdrop behind the overlay is a blurred copy of the full, uncut photo.
			innerLayout.setBackground(new BitmapDrawable(getResources(),
					new BlurEffect().blur(Edit_activity.this, photobmp)));

			// Turning on the drawing cache here lets nextButton take its snapshot from mainLayout
			// later.
			mainLayout.setDrawingCacheEnabled(true);

		} catch (Exception e) {
			Log.i("Exception", e.getMessage().toString());
		}

	}

	/**
	 * Same steps as composeFrame, except the FrameOverlayView is built from photobmp itself. The
	 * frame handlers call it when no foreground and no background photo have been chosen, passing
	 * originalPhoto.
	 */
	@SuppressLint("NewApi")
	public void composeFrameWithBitmap(Bitmap photobmp, Bitmap framebmp,
			Drawable drawable) {

		try {

			Bitmap scaledPhoto = Bitmap.createScaledBitmap(photobmp,
					framebmp.getWidth(), framebmp.getHeight(), true);

			Bitmap resultBitmap = Bitmap
					.createBitmap(framebmp.getWidth(), framebmp
							.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(resultBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			// Cut the frame's shape out of the scaled photo
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			mCanvas.drawBitmap(scaledPhoto, 0, 0, null);
			mCanvas.drawBitmap(framebmp, 0, 0, paint);

			mainImage.setImageBitmap(new BlurEffect().blur(Edit_activity.this,
					resultBitmap));
			mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
			overlayImage.setBackgroundDrawable(drawable);

			FrameOverlayView overlay = new FrameOverlayView(Edit_activity.this,
					photobmp);
			innerLayout.removeAllViews();
			innerLayout.addView(overlay);

			innerLayout.setBackground(new BitmapDrawable(getResources(),
					new BlurEffect().blur(Edit_activity.this, photobmp)));
			mainLayout.setDrawingCacheEnabled(true);

		} catch (Exception e) {
			Log.i("Exception", e.getMessage().toString());
		}

	}

	/**
	 * Same steps as composeFrame, but the overlay shows PhotoHolder.foregroundPhoto when one was
	 * picked and PhotoHolder.originalPhoto otherwise. Exceptions here are caught without logging.
	 * onCreate always composes through this variant.
	 */
	@SuppressLint("NewApi")
	public void composeFrameWithFallback(Bitmap photobmp, Bitmap framebmp,
			Drawable drawable) {

		try {

			Bitmap scaledPhoto = Bitmap.createScaledBitmap(photobmp,
					framebmp.getWidth(), framebmp.getHeight(), true);

			Bitmap resultBitmap = Bitmap
					.createBitmap(framebmp.getWidth(), framebmp
							.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas mCanvas = new Canvas(resultBitmap);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			// Cut the frame's shape out of the scaled photo
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			mCanvas.drawBitmap(scaledPhoto, 0, 0, null);
			mCanvas.drawBitmap(framebmp, 0, 0, paint);

			mainImage.setImageBitmap(new BlurEffect().blur(Edit_activity.this,
					resultBitmap));
			mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
			overlayImage.setBackgroundDrawable(drawable);
			
			
			Bitmap foreground;
			// The fallback means a session with no picked foreground still shows the original
			// photo on top.
			if(PhotoHolder.foregroundPhoto != null)
				foreground = PhotoHolder.foregroundPhoto;
			else
				foreground = PhotoHolder.originalPhoto;
			
			FrameOverlayView overlay = new FrameOverlayView(Edit_activity.this,
					foreground);
			
			innerLayout.removeAllViews();
			innerLayout.addView(overlay);

			innerLayout.setBackground(new BitmapDrawable(getResources(),
					new BlurEffect().blur(Edit_activity.this, photobmp)));
			mainLayout.setDrawingCacheEnabled(true);

		} catch (Exception e) {

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed picks return before any state changes, so PhotoHolder keeps its
		// previous photos.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {

		// Request code 0 comes from both gallery buttons; pickingForeground tells them apart.
		case 0:

			try {

				pickedUri = data.getData();

				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first decode reads only the image size into outWidth and outHeight and
				// allocates no pixels.
				options.inJustDecodeBounds = true;

				try {
					BitmapFactory.decodeFile(getPathFromUri(pickedUri), options);

					int width;
					Display display = getWindowManager().getDefaultDisplay();
					width = display.getWidth();
					// The integer division runs before Math.round, so the ratio is already
					// truncated. For example, 3000 / 1080 gives 2, so each side is halved.
					options.inSampleSize = Math.round(options.outWidth / width);
					// Check for 0
					if (options.inSampleSize <= 1) {
						// An image narrower than the screen gives 0 and is clamped to 1; 1 also
						// means no downsampling.
						options.inSampleSize = 1;
					}
					options.inJustDecodeBounds = false;

					// The real decode reads from a stream opened on the Uri, not on the file path,
					// with the computed sample size.
					InputStream pickedStream = getContentResolver()
							.openInputStream(pickedUri);
					if (pickingForeground == 1)
						PhotoHolder.foregroundPhoto = BitmapFactory
								.decodeStream(pickedStream, null,
										options);
					else
						PhotoHolder.photo = BitmapFactory.decodeStream(
								pickedStream, null,
								options);
					pickedStream.close();

				} catch (FileNotFoundException e) {

					e.printStackTrace();
				}

				// Relaunching even after a FileNotFoundException lets onCreate rebuild the screen
				// from whatever PhotoHolder now holds.
				Intent intent = new Intent(Edit_activity.this, Edit_activity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			} catch (Exception e) {

			}
			break;

		// Request code 1 reloads PhotoHolder.photo from photoUri and relaunches the activity.
		case 1:
			try {

				restartWithPhoto();

			} catch (Exception e) {

			}
			break;

		// Any other request code is only logged.
		default:
			Log.w("ActivityHome", "got strange request code from activity: "
					+ requestCode);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);
		RelativeLayout adcontainer_banner = findViewById(R.id.adViewContainer_Banner);

		// The banner container is hidden entirely when offline, so no ad view is created without a
		// network.
		if (isNetworkAvailable()){
			
			adcontainer_banner.setVisibility(View.VISIBLE);
			
			AdView adView = new AdView(this, PhotoHolder.adPlacementId,
					AdSize.BANNER_320_50);
			adcontainer_banner.addView(adView);
			adView.loadAd();
				
		}
		else{
			adcontainer_banner.setVisibility(View.GONE);
		}

		horizontalScroll = findViewById(R.id.hori);
		
		allFramesButton = findViewById(R.id.ivAllFrames);
		changeBackgroundButton = findViewById(R.id.ivChangeBackground);
		changeForegroundButton = findViewById(R.id.ivchangeFore);
		backButton = findViewById(R.id.ivback);
		
		mainImage = findViewById(R.id.ivMain);
		overlayImage = findViewById(R.id.ivMain1);
		mainLayout = findViewById(R.id.rlMain);
		innerLayout = findViewById(R.id.llinner);
		frame1View = findViewById(R.id.iv1);
		frame2View = findViewById(R.id.iv2);
		frame3View = findViewById(R.id.iv3);
		frame4View = findViewById(R.id.iv4);
		frame5View = findViewById(R.id.iv5);
		frame6View = findViewById(R.id.iv6);
		frame7View = findViewById(R.id.iv7);
		frame8View = findViewById(R.id.iv8);
		nextButton = findViewById(R.id.ivnext);

		try {

			// A picked background photo, if present, is what gets framed; otherwise the original
			// photo is framed.
			if (PhotoHolder.photo != null) {

				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.frame_01_black);
				Drawable drawable = getResources().getDrawable(
						R.drawable.frame_01);
				System.out.print("tomas:"+drawable.toString());
				// A frame chosen earlier survives the relaunch through PhotoHolder, so it is
				// reused when all three fields are set. Otherwise frame 1 is stored as the current
				// frame before composing.
				if (PhotoHolder.originalPhoto != null
						&& PhotoHolder.frameBitmap != null
						&& PhotoHolder.frameDrawable != null) {
					System.out.print("tomas1:"+drawable.toString());
					composeFrameWithFallback(PhotoHolder.photo,
							PhotoHolder.frameBitmap, PhotoHolder.frameDrawable);
				} else {
					System.out.print("tomas2:"+drawable.toString());
					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;
					composeFrameWithFallback(PhotoHolder.photo,
							PhotoHolder.frameBitmap, PhotoHolder.frameDrawable);
				}

			} else {

				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.frame_01_black);
				Drawable drawable = getResources().getDrawable(
						R.drawable.frame_01);

				System.out.print("tomas else:"+drawable.toString());
				if (PhotoHolder.originalPhoto != null
						&& PhotoHolder.frameBitmap != null
						&& PhotoHolder.frameDrawable != null) {
					System.out.print("tomas3:"+drawable.toString());
					composeFrameWithFallback(PhotoHolder.originalPhoto,
							PhotoHolder.frameBitmap, PhotoHolder.frameDrawable);
				} else {
					System.out.print("tomas2:"+drawable.toString());
					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;
					composeFrameWithFallback(PhotoHolder.originalPhoto,
							PhotoHolder.frameBitmap, PhotoHolder.frameDrawable);
				}
			}

		} catch (Exception e) {
			Log.i("Exception", e.getMessage().toString());
		}

		changeForegroundButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// The flag must be set before the picker starts, because onActivityResult
					// reads it only when the result arrives.
					pickingForeground = 1;
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					intent.putExtra("return-data", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, 0);

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// The frame strip is hidden before the snapshot is taken.
					if (scrollVisible == 1) {

						horizontalScroll.setVisibility(View.GONE);
						scrollVisible = 0;

					}

					mainLayout.setDrawingCacheEnabled(true);

					// The cache is copied into a new Bitmap before disabling it, because turning
					// the cache off releases the cached bitmap.
					PhotoHolder.composedBitmap = Bitmap
							.createBitmap(mainLayout.getDrawingCache());

					mainLayout.setDrawingCacheEnabled(false);

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}

				// Last_activity is started even when the snapshot failed, in which case
				// PhotoHolder.composedBitmap keeps its previous value.
				Intent intent = new Intent(getApplicationContext(),
						Last_activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
				// After finishing, the three photo fields are cleared so the next visit starts
				// without them. frameBitmap and frameDrawable are left set, so the last chosen
				// frame is kept.
				finish();
				PhotoHolder.originalPhoto = null;
				PhotoHolder.photo = null;
				PhotoHolder.foregroundPhoto = null;
				
				}
				catch(Exception e)
				{
					Log.i("Exception", e.getMessage().toString());		
				}
					
			}
		});

		allFramesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
				// Toggles the frame strip between visible and gone, keeping scrollVisible in step
				// with it.
				if (scrollVisible == 0) {

					horizontalScroll.setVisibility(View.VISIBLE);
					scrollVisible = 1;
				} else {
					horizontalScroll.setVisibility(View.GONE);
					scrollVisible = 0;
				}
				}
				catch(Exception e)
				{
					Log.i("Exception", e.getMessage().toString());		
				}
					
			}
		});

		changeBackgroundButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Clearing the flag routes the next picked image to PhotoHolder.photo, the
					// background.
					pickingForeground = 0;
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					intent.putExtra("return-data", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, 0);

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}
			}
		});

		// Different frame on click of their button

		frame1View.setOnClickListener(new View.OnClickListener() {

			// Each of the eight frame handlers follows this pattern: it loads frame N's mask
			// bitmap and artwork drawable, stores both in PhotoHolder, and recomposes.
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				try {

					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.frame_01_black);
					Drawable drawable = getResources().getDrawable(
							R.drawable.frame_01);

					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;


					if (PhotoHolder.frameBitmap != null
							|| PhotoHolder.frameDrawable != null) {

						// Routing: with a foreground set, composeFrameWithFallback is used so the
						// foreground stays on top. Without one, composeFrame is used when a
						// background photo exists, and composeFrameWithBitmap with originalPhoto
						// when it does not. The photo argument is PhotoHolder.photo when set,
						// otherwise originalPhoto.
						if(PhotoHolder.foregroundPhoto != null){
							
							if(PhotoHolder.photo == null){
								
								composeFrameWithFallback(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrameWithFallback(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
							
						}
						else
						{
							if(PhotoHolder.photo == null){
								
								composeFrameWithBitmap(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrame(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
						}
					}

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}

			}
		});

		frame2View.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// Frame 2 uses the same routing as frame 1, with the frame_02 resources.
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.frame_02_black);
					Drawable drawable = getResources().getDrawable(
							R.drawable.frame_02);

					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;


					if (PhotoHolder.frameBitmap != null
							|| PhotoHolder.frameDrawable != null) {

						if(PhotoHolder.foregroundPhoto != null){
							
							if(PhotoHolder.photo == null){
								
								composeFrameWithFallback(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrameWithFallback(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
							
						}
						else
						{
							if(PhotoHolder.photo == null){
								
								composeFrameWithBitmap(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrame(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
						}
					}

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}

			}
		});

		frame3View.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// Frame 3 uses the same routing, with the frame_03 resources.
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.frame_03_black);
					Drawable drawable = getResources().getDrawable(
							R.drawable.frame_03);

					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;


					if (PhotoHolder.frameBitmap != null
							|| PhotoHolder.frameDrawable != null) {

						if(PhotoHolder.foregroundPhoto != null){
							
							if(PhotoHolder.photo == null){
								
								composeFrameWithFallback(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrameWithFallback(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
							
						}
						else
						{
							if(PhotoHolder.photo == null){
								
								composeFrameWithBitmap(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrame(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
						}
					}

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}
			}
		});

		frame4View.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// Frame 4 uses the same routing, with the frame_04 resources.
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.frame_04_black);
					Drawable drawable = getResources().getDrawable(
							R.drawable.frame_04);
					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;

					
					
					if (PhotoHolder.frameBitmap != null
							|| PhotoHolder.frameDrawable != null) {

						if(PhotoHolder.foregroundPhoto != null){
							
							if(PhotoHolder.photo == null){
								
								composeFrameWithFallback(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrameWithFallback(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
							
						}
						else
						{
							if(PhotoHolder.photo == null){
								
								composeFrameWithBitmap(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrame(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
						}
					}

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}
			}
		});

		frame5View.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// Frame 5 uses the same routing, with the frame_05 resources.
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.frame_05_black);
					Drawable drawable = getResources().getDrawable(
							R.drawable.frame_05);

					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;


					if (PhotoHolder.frameBitmap != null
							|| PhotoHolder.frameDrawable != null) {

						if(PhotoHolder.foregroundPhoto != null){
							
							if(PhotoHolder.photo == null){
								
								composeFrameWithFallback(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrameWithFallback(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
							
						}
						else
						{
							if(PhotoHolder.photo == null){
								
								composeFrameWithBitmap(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrame(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
						}
					}

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}

			}
		});

		frame6View.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				try {

					// Frame 6 uses the same routing, with the frame_06 resources.
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.frame_06_black);
					Drawable drawable = getResources().getDrawable(
							R.drawable.frame_06);

					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;


					if (PhotoHolder.frameBitmap != null
							|| PhotoHolder.frameDrawable != null) {

						if(PhotoHolder.foregroundPhoto != null){
							
							if(PhotoHolder.photo == null){
								
								composeFrameWithFallback(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrameWithFallback(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
							
						}
						else
						{
							if(PhotoHolder.photo == null){
								
								composeFrameWithBitmap(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrame(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
						}
					}

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}

			}
		});

		frame7View.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// Frame 7 uses the same routing, with the frame_07 resources.
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.frame_07_black);
					Drawable drawable = getResources().getDrawable(
							R.drawable.frame_07);

					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;


					if (PhotoHolder.frameBitmap != null
							|| PhotoHolder.frameDrawable != null) {

						if(PhotoHolder.foregroundPhoto != null){
							
							if(PhotoHolder.photo == null){
								
								composeFrameWithFallback(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrameWithFallback(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
							
						}
						else
						{
							if(PhotoHolder.photo == null){
								
								composeFrameWithBitmap(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrame(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
						}
					}

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}

			}
		});

		frame8View.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {

					// Frame 8 uses the same routing, with the frame_08 resources.
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.frame_08_black);
					Drawable drawable = getResources().getDrawable(
							R.drawable.frame_08);

					PhotoHolder.frameBitmap = bmp;
					PhotoHolder.frameDrawable = drawable;


					if (PhotoHolder.frameBitmap != null
							|| PhotoHolder.frameDrawable != null) {

						if(PhotoHolder.foregroundPhoto != null){
							
							if(PhotoHolder.photo == null){
								
								composeFrameWithFallback(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrameWithFallback(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
							
						}
						else
						{
							if(PhotoHolder.photo == null){
								
								composeFrameWithBitmap(PhotoHolder.originalPhoto, bmp, drawable);
							}
							
							else{
								
								composeFrame(PhotoHolder.photo,
										PhotoHolder.frameBitmap,
										PhotoHolder.frameDrawable);
							}
						}
					}

				} catch (Exception e) {
					Log.i("Exception", e.getMessage().toString());
				}

			}
		});

	}

	/**
	 * Ad clicks need no handling here.
	 */
	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// The interstitial is shown only when the field is set and the ad reports it has loaded.
		if (interstitialAd != null && interstitialAd.isAdLoaded())

			interstitialAd.show();
	}

	/**
	 * Clears the same three photo fields as backButton, then finishes, so both exits leave
	 * PhotoHolder in the same state.
	 */
	@Override
	public void onBackPressed() {
		PhotoHolder.originalPhoto = null;
		PhotoHolder.photo = null;
		PhotoHolder.foregroundPhoto = null;
		finish();
	}

	/**
	 * Blurs a bitmap with the RenderScript intrinsic blur and returns a new, smaller bitmap; the
	 * input is not changed.
	 */
	public class BlurEffect {

		@SuppressLint("NewApi")
		public Bitmap blur(Context context, Bitmap image) {

			float BITMAP_SCALE = 0.4f;

			// Shrinking to 40% before blurring makes the fixed radius cover more of the picture
			// once stretched back. For example, 1000x800 becomes 400x320, so a 7.5-pixel radius
			// spans about 19 original pixels.
			int width = Math.round(image.getWidth() * BITMAP_SCALE);
			int height = Math.round(image.getHeight() * BITMAP_SCALE);

			Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width,
					height, false);

			// The output bitmap has the same size and config as the scaled input, so both
			// allocations match.
			Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

			final RenderScript rs = RenderScript.create(context);
			// U8_4 is four unsigned bytes per pixel, which matches ARGB_8888 bitmaps.
			ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
					Element.U8_4(rs));
			final Allocation tmpIn = Allocation.createFromBitmap(rs,
					inputBitmap);
			final Allocation tmpOut = Allocation.createFromBitmap(rs,
					outputBitmap);
			theIntrinsic.setRadius(blurRadius);
			theIntrinsic.setInput(tmpIn);
			theIntrinsic.forEach(tmpOut);
			// The result exists only in the allocation until copyTo writes it back into
			// outputBitmap.
			tmpOut.copyTo(outputBitmap);
			// The native RenderScript resources are released on every call, since a new context is
			// created each time.
			tmpIn.destroy();
			tmpOut.destroy();
			theIntrinsic.destroy();
			rs.destroy();

			return outputBitmap;

		}

	}

	/**
	 * Shared by every BlurEffect; ScriptIntrinsicBlur accepts radii greater than 0 and up to 25.
	 */
	private static float blurRadius = 7.5f;

	/**
	 * Ad load errors are ignored, so a failed interstitial simply never appears.
	 */
	@Override
	public void onError(Ad ad, AdError error) {
		
	}

	/**
	 * Dismissal needs no follow-up; the editing screen stays as it was.
	 */
	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}

	/**
	 * Nothing runs when the interstitial appears.
	 */
	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}

}
