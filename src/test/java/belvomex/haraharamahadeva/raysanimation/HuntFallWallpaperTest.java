/*
 * Runs the wallpaper engine in the order the system would: preferences, create, a surface change
 * to 480 by 800, then visible. It then calls draw directly, so no surface locking or handler is
 * involved. It checks that the stored image fills the frame, that every bubble moves each frame,
 * and that a touch marks only the bubble near it, which then moves away.
 */
package belvomex.haraharamahadeva.raysanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HuntFallWallpaperTest {
	@Test
	public void drawsChosenImageWithMovingBubblesThatFleeATouch() {
		HuntFallWallpaper service = Robolectric.setupService(HuntFallWallpaper.class);
		// Stored before the engine becomes visible, since that is when "bg35" is read and turned
		// into n5.
		service.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit()
				.putString("ownkiss", "bg35").commit();
		HuntFallWallpaper.BubbleEngine engine = (HuntFallWallpaper.BubbleEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);

		Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		engine.draw(new Canvas(frame));
		assertEquals(BitmapFactory.decodeResource(service.getResources(), R.drawable.n5).getPixel(0, 0),
				frame.getPixel(0, 799));
		float[] ys = new float[engine.bubbles.size()];
		for (int i = 0; i < ys.length; i++)
			ys[i] = engine.bubbles.get(i).getY();
		engine.draw(new Canvas(frame));
		for (int i = 0; i < ys.length; i++)
			assertNotEquals(ys[i], engine.bubbles.get(i).getY(), 0f);

		Bubble near = engine.bubbles.get(0);
		Bubble far = engine.bubbles.get(1);
		near.setX(200);
		near.setY(300);
		far.setX(0);
		far.setY(700);
		// Ten pixels right of and below near's centre, about 14 pixels away; far's centre lies
		// about 400 pixels lower, outside the 100-pixel radius.
		float touchX = 200 + near.getBitmap().getWidth() / 2 + 10;
		float touchY = 300 + near.getBitmap().getHeight() / 2 + 10;
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, touchX, touchY, 0));
		assertTrue(near.isTouched());
		assertFalse(far.isTouched());
		engine.draw(new Canvas(frame));
		// The touch is below and right of the bubble, so the push moves it up and left.
		assertTrue(near.getX() < 200 && near.getY() < 300);
	}
}
