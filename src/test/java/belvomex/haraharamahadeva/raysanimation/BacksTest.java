/*
 * Drives the Backs activity through its handlers and the back key, then checks what each leaves
 * behind: the shown backgrounds, the written share file, the intents it starts and the preferences
 * it stores. Images are told apart by the colour of one pixel of each drawable, read by the colour
 * helpers, so two drawables with the same colour there would pass as equal.
 */
package belvomex.haraharamahadeva.raysanimation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BacksTest {
	/**
	 * JUnit builds a new instance for each test, so every test starts from its own freshly set-up
	 * activity.
	 */
	private Backs backs = Robolectric.buildActivity(Backs.class).setup().get();

	@Test
	public void startShowsFirstImageClockForegroundAndBanner() {
		assertEquals(colour("n1"), colour(backs.uppermain.getBackground()));
		assertEquals(colour("bg1"), colour(backs.upperfg.getBackground()));
		assertSame(backs.findViewById(R.id.rootViewGroup), backs.mAdView.getParent());
		for (int k = 2; k <= 5; k++) {
			// commit writes at once, so the next activity reads the new value: "clock33" must give
			// foreground bg3.
			prefs("cube2settings").edit().putString("set_clock", "clock3" + k).commit();
			Backs next = Robolectric.buildActivity(Backs.class).setup().get();
			assertEquals(colour("bg" + k), colour(next.upperfg.getBackground()));
		}
	}

	@Test
	public void nextStepsThroughTwentyImagesAndWraps() {
		for (int n = 2; n <= 20; n++) {
			backs.right(null);
			assertEquals(colour("n" + n), colour(backs.uppermain.getBackground()));
		}
		// The twenty-first step wraps back to the first image.
		backs.right(null);
		assertEquals(colour("n1"), colour(backs.uppermain.getBackground()));
	}

	@Test
	public void shareWritesShownImageAndOffersIt() throws Exception {
		// Two steps leave n3 shown, the image top3 is expected to share.
		backs.right(null);
		backs.right(null);
		backs.top3(null);
		File file = new File(Environment.getExternalStorageDirectory(), "image.png");
		// Byte equality with the raw resource means the image is written as stored, not
		// re-encoded.
		assertArrayEquals(backs.getResources().openRawResource(id("n3")).readAllBytes(),
				Files.readAllBytes(file.toPath()));
		Intent chooser = shadowOf(backs).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void rateOpensMarketElseStorePage() {
		// Without activity checks the shadow starts any intent, so the market link is taken.
		backs.left(null);
		assertEquals(Uri.parse("market://details?id=" + backs.getPackageName()),
				shadowOf(backs).getNextStartedActivity().getData());

		Uri store = Uri.parse("https://play.google.com/store/apps/details?id=" + backs.getPackageName());
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		// Only the store page resolves, to a made-up browser; with checkActivities(true), starting
		// the unresolved market link fails, so Backs must fall back to the store page.
		shadowOf(backs.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), browser);
		shadowOf(backs.getApplication()).checkActivities(true);
		backs.left(null);
		assertEquals(store, shadowOf(backs).getNextStartedActivity().getData());
	}

	@Test
	public void setWallpaperStoresChoiceOnYesOnly() throws Exception {
		// One step shows the second image, so the stored choice must be "bg32".
		backs.right(null);
		backs.setwall(null);
		click(DialogInterface.BUTTON_NEGATIVE);
		// Answering no must store nothing and start nothing.
		assertFalse(prefs("cube2settings").contains("ownkiss"));
		assertNull(shadowOf(backs).getNextStartedActivity());

		// The action is checked as it is sent: setwall changes it on the intent afterwards.
		Instrumentation.ActivityMonitor sent = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().addMonitor(
				new IntentFilter("android.service.wallpaper.CHANGE_LIVE_WALLPAPER"), null, false);
		backs.setwall(null);
		click(DialogInterface.BUTTON_POSITIVE);
		// The "bg3" + N form is what the wallpaper engine turns into drawable nN.
		assertEquals("bg32", prefs("cube2settings").getString("ownkiss", null));
		assertEquals(1, sent.getHits());
		Intent wall = shadowOf(backs).getNextStartedActivityForResult().intent;
		ComponentName service = wall.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
		assertEquals(HuntFallWallpaper.class.getName(), service.getClassName());
		// getServiceInfo throws if the component is not declared, so this checks that the manifest
		// registers the service.
		assertNotNull(backs.getPackageManager().getServiceInfo(service, 0));
	}

	@Test
	public void imageTapStoresCamSettings() {
		backs.findViewById(R.id.imageview1).performClick();
		// The default true makes a missing key fail the check.
		assertFalse(prefs("cam").getBoolean("is", true));
		assertEquals("1", prefs("cam").getString("cam", null));
	}

	@Test
	public void backFinishesAndLeavesLaterInterstitialUnshown() throws Exception {
		// Read by reflection, with access forced, as the test cannot reach the field directly.
		Field field = Backs.class.getDeclaredField("mInterstitial");
		field.setAccessible(true);
		InterstitialAd interstitial = (InterstitialAd) field.get(backs);
		backs.top3(null);
		assertFalse(interstitial.isLoaded());

		backs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(backs.isFinishing());
		// loadAd sets loaded at once and only show() clears it, so the ad still being loaded
		// proves nothing showed it after the back key.
		interstitial.loadAd(new AdRequest.Builder().build());
		assertTrue(interstitial.isLoaded());
	}

	private void click(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		// Idling the main looper runs work the button posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences prefs(String name) {
		return backs.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private int id(String drawable) {
		return backs.getResources().getIdentifier(drawable, "drawable", backs.getPackageName());
	}

	private int colour(String drawable) {
		return colour(backs.getDrawable(id(drawable)));
	}

	/** The colour of the placeholder's shape: the middle of its lower half. */
	private static int colour(Drawable drawable) {
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// A 100 × 200 bitmap is sampled at (50, 150).
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() * 3 / 4);
	}
}
