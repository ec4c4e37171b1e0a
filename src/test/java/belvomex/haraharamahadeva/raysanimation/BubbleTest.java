/*
 * Checks Bubble's motion for a 100-pixel sprite over an area 900 high and 480 wide. The tests
 * cover alpha falling off near the end of its path in either direction, wrapping to above the top,
 * and a touch push whose step shrinks until it ends. alphaAt places the bubble one speed step
 * short of a point, so that one call lands there, then reads the shared fadePaint.
 */
package belvomex.haraharamahadeva.raysanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleTest {
	private Bubble bubble = new Bubble(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 900, 480);
	/**
	 * 100 + 900 = 1000, so a share of 0.78 is y 780.
	 */
	private int heightBound = bubble.getBitmap().getHeight() + 900;

	@Test
	public void fadesTowardsTheEndOfItsPath() {
		assertEquals(255, alphaAt(0.4f, true));
		assertEquals(220, alphaAt(0.6f, true));
		assertEquals(160, alphaAt(0.78f, true));
		assertEquals(25, alphaAt(0.88f, true));
		assertEquals(0, alphaAt(0.95f, true));
		assertEquals(255, alphaAt(0.6f, false));
		assertEquals(220, alphaAt(0.4f, false));
		assertEquals(80, alphaAt(0.115f, false));
		assertEquals(0, alphaAt(0.05f, false));
	}

	@Test
	public void fallingWrapsAboveTheTopAtItsStartingX() {
		float startX = bubble.getX();
		bubble.setX(startX + 50);
		// 999.5 is below the bound, so one step passes it; y must then be -100 and x back at its
		// start.
		bubble.setY(heightBound - 0.5f);
		bubble.handleFalling(true);
		assertEquals(-bubble.getBitmap().getHeight(), bubble.getY(), 0f);
		assertEquals(startX, bubble.getX(), 0f);
	}

	@Test
	public void touchPushShrinksThenResetsAfterTwentyCalls() {
		bubble.setTouched(true);
		bubble.setX(100);
		bubble.setY(100);
		bubble.handleTouched(500, 500);
		assertEquals(92, bubble.getX(), 1e-4f);
		assertEquals(92, bubble.getY(), 1e-4f);
		bubble.handleTouched(500, 500);
		// Each step is 0.9 of the one before: 8, then 7.2.
		assertEquals(92 - 7.2f, bubble.getX(), 1e-4f);
		for (int i = 3; i < 20; i++)
			bubble.handleTouched(500, 500);
		assertTrue(bubble.isTouched());
		bubble.handleTouched(500, 500);
		assertFalse(bubble.isTouched());
		float x = bubble.getX();
		bubble.handleTouched(0, 0);
		// With the push over, a new touch at the origin, left of the bubble, pushes it right by a
		// fresh 8.
		assertEquals(x + 8, bubble.getX(), 1e-4f);
	}

	/** The alpha that one step, falling or rising, leaves at the given share of heightBound. */
	private int alphaAt(float share, boolean falling) {
		float y = share * heightBound;
		bubble.setY(falling ? y - bubble.getSpeedY() : y + bubble.getSpeedY());
		bubble.handleFalling(falling);
		return Bubble.fadePaint.getAlpha();
	}
}
