/*
 * Finds the app's entry points through the package manager, not by class name. The launcher
 * activity is built and set up, and its decor view is drawn into a bitmap of its own size. The
 * first service in this package answering WallpaperService.SERVICE_INTERFACE is started, and its
 * engine is run through create, a 480 by 800 surface, visibility and 100 draws.
 */
package belvomex.haraharamahadeva.raysanimation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, from its manifest's launcher activity and wallpaper service,
 * and writes their screens to target/backs.png and target/wallpaper.png. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity backs = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		View screen = backs.getWindow().getDecorView();
		// The decor view has been laid out by setup(); a zero width or height would make
		// createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		save(shot, "target/backs.png");

		// get(0) throws if the manifest declares no such service.
		String name = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0)
				.get(0).serviceInfo.name;
		WallpaperService service = Robolectric.setupService(
				Class.forName(name).asSubclass(WallpaperService.class));
		// The cast holds only if that service is HuntFallWallpaper.
		HuntFallWallpaper.BubbleEngine engine = (HuntFallWallpaper.BubbleEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// A hundred draws advance the bubbles before the last frame is saved.
		for (int i = 0; i < 100; i++)
			engine.draw(new Canvas(frame));
		save(frame, "target/wallpaper.png");
	}

	static void save(Bitmap bitmap, String path) throws Exception {
		// The target directory must exist, else FileOutputStream throws; PNG ignores the quality
		// of 100.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
