package belvomex.haraharamahadeva.raysanimation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen that steps through twenty drawables n1..n20 with the right button, shares the current one
 * as a PNG, and stores it as the live wallpaper choice.
 */
public class Backs extends Activity
{
	AdView mAdView;
	

	int counter = 0;


	protected boolean _active = true;
	protected int _splashTime = 1000;
	
	private InterstitialAd mInterstitial = null;
	/**
	 * Interstitial auto-show is cut off once backPressed is non-zero; the back key sets it to 66
	 * so an ad loading after finish() is not shown.
	 */
	int backPressed=0;
	String bg = "bg31";
	String clocks = "clock31";
	/**
	 * Index of the shown image, kept in 0..19; 0 maps to n1 and 19 to n20.
	 */
	int imageIndex=0;
	LinearLayout uppermain;
	GridView mGrid1; 
	FrameLayout upperfg;

	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageview1:
				// Writes "is"=false and "cam"="1" to the "cam" preferences file; commit() writes
				// synchronously.
				SharedPreferences sfa = getSharedPreferences("cam",
						MODE_PRIVATE);
				SharedPreferences.Editor se0 = sfa.edit();
				se0.putBoolean("is", false);
				se0.putString("cam", "1");
				se0.commit();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set sun.xml as our layout for the activity
		setContentView(R.layout.sun);
		uppermain = findViewById(R.id.yearbg);
		upperfg = findViewById(R.id.yearfg);
		findViewById(R.id.imageview1).setOnClickListener(onButtonClick);
		// create an AdView programmatically and add it to the rootViewGroup
				mAdView = new AdView(this);
				mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdListener(new ToastAdListener(this));

				LinearLayout layout = findViewById(R.id.rootViewGroup);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				layout.addView(mAdView, params);

				AdRequest adRequest = new AdRequest.Builder().build();

				mAdView.loadAd(adRequest);

				mInterstitial = new InterstitialAd(this);
				mInterstitial.setAdUnitId(getResources().getString(
						R.string.ad_unit_id));
				// This listener shows the interstitial as soon as it loads, so each loadAd() call
				// in top3 or setwall leads to a shown ad while backPressed is still 0.
				mInterstitial.setAdListener(new ToastAdListener(this) {
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						if (mInterstitial.isLoaded() && backPressed == 0) {
							mInterstitial.show();
						}
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
					}
						
				});

		SharedPreferences sf = getSharedPreferences("cube2settings",
				MODE_PRIVATE);
		// The editor returned here is discarded; this method only reads the settings.
		sf.edit();

		bg = sf.getString("set_background", "bg31");
		clocks = sf.getString("set_clock", "clock31");
		// The image always starts at n1 because imageIndex starts at 0; the saved "set_background"
		// value is read into bg but not used for this view.
		uppermain.setBackgroundResource(R.drawable.n1);

	// Only "clock31" to "clock35" change the foreground; any other stored value leaves the
	// layout's own background.
	if(clocks.equals("clock31"))
	{
		upperfg.setBackgroundResource(R.drawable.bg1);
	}
	if(clocks.equals("clock32"))
	{
		upperfg.setBackgroundResource(R.drawable.bg2);
	
	}
	if(clocks.equals("clock33"))
	{
		upperfg.setBackgroundResource(R.drawable.bg3);
	
	}
	if(clocks.equals("clock34"))
	{
		upperfg.setBackgroundResource(R.drawable.bg4);
		
	}
	if(clocks.equals("clock35"))
	{
		upperfg.setBackgroundResource(R.drawable.bg5);
		
	}
	
	
	}
	 
	
	/**
	 * Opens this app's store page through the market: scheme; if starting that throws, falls back
	 * to the https store URL, which is not guarded.
	 */
	public void left(View v){
		

		try {
			String url="market://details?id="+getPackageName();
			Intent i1=new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			startActivity(i1);
			} catch (Exception e) {
			String url="https://play.google.com/store/apps/details?id="+getPackageName();
			Intent i1=new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			startActivity(i1);
		}
		
	}
	public void right(View v) {

		// Cycles forward: imageIndex 18 becomes 19 (n20), and a press at 19 wraps to 0 (n1).
		if (imageIndex < 19) {
			imageIndex += 1;

			// imageIndex has already been incremented here, so it is at least 1 and the
			// imageIndex == 0 branch is never taken.
			if (imageIndex == 0)
				uppermain.setBackgroundResource(R.drawable.n1);

			else if (imageIndex == 1)
				uppermain.setBackgroundResource(R.drawable.n2);
			else if (imageIndex == 2)
				uppermain.setBackgroundResource(R.drawable.n3);
			else if (imageIndex == 3)
				uppermain
						.setBackgroundResource(R.drawable.n4);
			else if (imageIndex == 4)
				uppermain
						.setBackgroundResource(R.drawable.n5);
			else if (imageIndex == 5)
				uppermain
						.setBackgroundResource(R.drawable.n6);
			else if (imageIndex == 6)
				uppermain
						.setBackgroundResource(R.drawable.n7);
			else if (imageIndex == 7)
				uppermain
						.setBackgroundResource(R.drawable.n8);
			else if (imageIndex == 8)
				uppermain
						.setBackgroundResource(R.drawable.n9);
			else if (imageIndex == 9)
				uppermain
						.setBackgroundResource(R.drawable.n10);
			if (imageIndex == 10) {
				uppermain.setBackgroundResource(R.drawable.n11);
			} else if (imageIndex == 11) {
				uppermain.setBackgroundResource(R.drawable.n12);
			}

			if (imageIndex == 12) {
				uppermain.setBackgroundResource(R.drawable.n13);

			}
			if (imageIndex == 13) {
				uppermain.setBackgroundResource(R.drawable.n14);
			}
			if (imageIndex == 14) {
				uppermain.setBackgroundResource(R.drawable.n15);
			}
			if (imageIndex == 15) {
				uppermain.setBackgroundResource(R.drawable.n16);
			}
			if (imageIndex == 16) {
				uppermain.setBackgroundResource(R.drawable.n17);

			}
			if (imageIndex == 17) {
				uppermain.setBackgroundResource(R.drawable.n18);
			}
			if (imageIndex == 18) {
				uppermain.setBackgroundResource(R.drawable.n19);
			}
			if (imageIndex == 19) {
				uppermain
						.setBackgroundResource(R.drawable.n20);
			}

		}

		else {
			imageIndex = 0;
			uppermain.setBackgroundResource(R.drawable.n1);
			
		}

	}
	
	public void top3(View v){
		// Requesting an interstitial here means the listener shows it once loaded, on top of the
		// share chooser.
		mInterstitial.loadAd(new AdRequest.Builder().build());
		try
		{
			InputStream in;
			// Same index-to-drawable mapping as right(); any imageIndex outside 0..19 falls back
			// to n1.
			if (imageIndex == 0)
				in = getResources().openRawResource(R.drawable.n1);
			else if (imageIndex == 1)
				in = getResources().openRawResource(R.drawable.n2);
			else if (imageIndex == 2)
				in = getResources().openRawResource(R.drawable.n3);
			else if (imageIndex == 3)
				in = getResources().openRawResource(R.drawable.n4);
			else if (imageIndex == 4)
				in = getResources().openRawResource(R.drawable.n5);
			else if (imageIndex == 5)
				in = getResources().openRawResource(R.drawable.n6);
			else if (imageIndex == 6)
				in = getResources().openRawResource(R.drawable.n7);
			else if (imageIndex == 7)
				in = getResources().openRawResource(R.drawable.n8);
			else if (imageIndex == 8)
				in = getResources().openRawResource(R.drawable.n9);
			else if (imageIndex == 9)
				in = getResources().openRawResource(R.drawable.n10);
			else if (imageIndex == 10)
				in = getResources().openRawResource(R.drawable.n11);
			else if (imageIndex == 11)
				in = getResources().openRawResource(R.drawable.n12);
			else if (imageIndex == 12)
				in = getResources().openRawResource(R.drawable.n13);
			else if (imageIndex == 13)
				in = getResources().openRawResource(R.drawable.n14);
			else if (imageIndex == 14)
				in = getResources().openRawResource(R.drawable.n15);
			else if (imageIndex == 15)
				in = getResources().openRawResource(R.drawable.n16);
			else if (imageIndex == 16)
				in = getResources().openRawResource(R.drawable.n17);
			else if (imageIndex == 17)
				in = getResources().openRawResource(R.drawable.n18);
			else if (imageIndex == 18)
				in = getResources().openRawResource(R.drawable.n19);
			else if (imageIndex == 19)
				in = getResources().openRawResource(R.drawable.n20);

			else {

				in = getResources().openRawResource(R.drawable.n1);

			}

			// Overwrites the single file image.png in external storage root on every share; the
			// email intent below points at this same path.
			// Transfer bytes from in to out; both streams are closed even when the copy fails.
			try (in; OutputStream out = new FileOutputStream(new File(Environment
					.getExternalStorageDirectory(), "image.png"))) {
				copyFile(in, out);
				out.flush();
			}
		}

		catch(Exception e)
		{
			// Log.e is given e.getMessage(), which can be null for some exceptions.
			Log.e("tag",e.getMessage());
			e.printStackTrace();
			// Nothing is sent when the copy failed: the file would be stale or missing.
			Toast.makeText(getApplicationContext(), "Could not save the image to share",
					Toast.LENGTH_SHORT).show();
			return;
		}
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("image/png");

        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Greetings From Sample Studio");

        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() , "image.png"));
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	
	
	  private void copyFile(InputStream in, OutputStream out) throws IOException {
	        // Copies in 1024-byte chunks until read returns -1; neither stream is closed here, the
	        // caller does that.
	        byte[] buffer = new byte[1024];
	        int read;
	        while((read = in.read(buffer)) != -1){
	          out.write(buffer, 0, read);
	        }
	    }
	
	
	
	public void setwall(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Do you want set This "+getString(R.string.app_name)+" image as live wallpaper");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try{
					SharedPreferences sf = getSharedPreferences("cube2settings",
							MODE_PRIVATE);
					SharedPreferences.Editor se = sf.edit();
					// Stored key is "bg3" followed by imageIndex+1, so imageIndex 0 gives "bg31" and
					// imageIndex 19 gives "bg320".
					se.putString("ownkiss", "bg3"+(imageIndex+1));
					se.commit();
				}catch(Exception e){}
				mInterstitial.loadAd(new AdRequest.Builder().build());
				Intent localIntent = new Intent();

				try {
					// From API 16 the intent names this app's wallpaper service directly; older
					// versions only open the generic live wallpaper chooser.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						
						localIntent
								.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
						localIntent
								.putExtra(
										"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
										new ComponentName(Backs.class
												.getPackage().getName(),
												HuntFallWallpaper.class
														.getCanonicalName()));
						startActivityForResult(localIntent, 0);
						// The action is changed after the activity was already started, so this
						// second action is not sent from here; the catch below sends it when no
						// activity takes the first one.
						localIntent
								.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");

					} else {
						try {
							Intent intent = new Intent();
							intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
							startActivity(intent);
							Toast.makeText(getApplicationContext(),
									"Set Live Wallpaper", Toast.LENGTH_SHORT)
									.show();

						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), "No live wallpaper chooser found",
									Toast.LENGTH_SHORT).show();
						}

					}
				} catch (Exception e) {
					// No activity takes the direct request: fall back to the generic chooser.
					try {
						localIntent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
						startActivity(localIntent);
						Toast.makeText(getApplicationContext(), "Set Live Wallpaper",
								Toast.LENGTH_SHORT).show();
					} catch (ActivityNotFoundException notFound) {
						Toast.makeText(getApplicationContext(), "No live wallpaper chooser found",
								Toast.LENGTH_SHORT).show();
					}
				}

			}

		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}
	
	/**
	 * Back finishes the activity; returning false still lets default key handling run.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			backPressed = 66;
			break;
		}
		return false;
	}
}
