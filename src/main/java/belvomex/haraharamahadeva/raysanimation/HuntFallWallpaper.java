/*
 * Runs a live wallpaper whose engine redraws a stored choice of image every 40 ms while visible,
 * stretched over the whole surface, with Bubble sprites moving over it. onSurfaceChanged builds
 * the bubbles for the surface size. onVisibilityChanged loads the image and starts or stops the
 * frame loop. onTouchEvent marks bubbles near a touch, so the next draw pushes them instead of
 * letting them fall. draw needs the image, which only onVisibilityChanged(true) sets, so that call
 * must come first.
 */
package belvomex.haraharamahadeva.raysanimation;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Live wallpaper that Backs.setwall asks for: the image stored as "ownkiss" ("bg3" + N for nN),
 * scaled to the screen, with Bubble sprites falling over it; a touch pushes the near ones away.
 */
public class HuntFallWallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new BubbleEngine();
	}

	class BubbleEngine extends Engine {
		private static final int BUBBLES = 8;
		/**
		 * Pixels from a bubble's centre, compared squared in onTouchEvent, so against 10000.
		 */
		private static final int TOUCH_RADIUS = 100;
		private static final int FRAME_DELAY = 40;

		private final Handler handler = new Handler();
		private final Runnable frame = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		final List<Bubble> bubbles = new ArrayList<Bubble>();
		private Bitmap image;
		private boolean visible;
		private float touchX, touchY;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			Bitmap sprite = BitmapFactory.decodeResource(getResources(), R.drawable.bubble);
			// Cleared so each surface change replaces the eight bubbles rather than adding eight
			// more.
			bubbles.clear();
			for (int i = 0; i < BUBBLES; i++)
				bubbles.add(new Bubble(sprite, height, width));
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				SharedPreferences sf = getSharedPreferences("cube2settings", MODE_PRIVATE);
				String own = sf.getString("ownkiss", "bg31");
				// substring(3) drops the first three characters, so "bg35" loads drawable "n5" and
				// the default "bg31" loads "n1".
				image = BitmapFactory.decodeResource(getResources(), getResources()
						.getIdentifier("n" + own.substring(3), "drawable", getPackageName()));
				drawFrame();
			} else {
				handler.removeCallbacks(frame);
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			visible = false;
			handler.removeCallbacks(frame);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			touchX = event.getX();
			touchY = event.getY();
			for (Bubble b : bubbles) {
				// Sprite centre minus touch, with integer halves: a 40-pixel-wide sprite at x 200
				// has its centre at 220.
				float dx = b.getX() + b.getBitmap().getWidth() / 2 - touchX;
				float dy = b.getY() + b.getBitmap().getHeight() / 2 - touchY;
				if (dx * dx + dy * dy < TOUCH_RADIUS * TOUCH_RADIUS)
					b.setTouched(true);
			}
		}

		void drawFrame() {
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas can return null when the surface is not ready; the frame is then skipped,
			// but the next one is still scheduled.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					draw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			// Removing before posting keeps at most one frame queued, even when
			// onVisibilityChanged calls drawFrame while one is pending.
			handler.removeCallbacks(frame);
			if (visible)
				handler.postDelayed(frame, FRAME_DELAY);
		}

		void draw(Canvas canvas) {
			canvas.drawBitmap(image, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
			for (Bubble b : bubbles) {
				if (b.isTouched())
					b.handleTouched(touchX, touchY);
				else
					b.handleFalling(true);
				b.draw(canvas, null);
			}
		}
	}
}
