/*
 * Animates one sprite across a view of given height, moving it down or up each frame with a
 * constant sideways drift and fading it by how far along that path it is. A caller advances it
 * with handleFalling, may push it away from a touch with handleTouched while touched is set, and
 * then paints it with draw.
 */
package belvomex.haraharamahadeva.raysanimation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Bubble {
	/** 叶子的当前位置坐标**/
	private float x;
	private float y;

	/** 叶子的宽和高**/
	private int width;
	private int height;
	/** 叶子的原始位置，**/
	private float rawX;

	/** 叶子的下落速度以及移动的水平偏移 **/
	private float speedY;
	private float xOffset;

	/**叶子的移动范围**/
	private int heightBound;

	/**叶子的图片**/
	private Bitmap bitmap;

	/** 叶子的当前透明度**/
	static Paint fadePaint = new Paint();


	/**被触摸他的时候树叶移动的偏移**/
	private float bounceOffset;
	private boolean touched;
	private boolean isFalling;

	/**
	 * @param height
	 * @param width
	 *            叶子构造器
	 */

	public Bubble(Bitmap bitmap, int height, int width) {
		Random rd = new Random();
		this.speedY = 1 + (3 * rd.nextFloat());

		// Scale lies in [0, 0.5), and values at or below 0.01 become 0.1, so a 200-pixel bitmap
		// ends up 20 to 99 pixels wide.
		float scale = rd.nextFloat() * 0.5f;

		// set the width and height of the petal scaled
		if (scale <= 0.01)
			scale = 0.1f;
		this.width = (int) (bitmap.getWidth() * scale);
		this.height = (int) (bitmap.getHeight() * scale);
		
		try{
		this.bitmap = Bitmap.createScaledBitmap(bitmap, this.width, this.height, true);
		}catch(Exception e){}
		// The width parameter shadows the field here, so rawX is a random column in [0, view
		// width), reused on every wrap.
		this.rawX = (rd.nextFloat() * width);
		this.x = this.rawX;
		// Starts just above the top edge; heightBound lets it run one sprite height past the
		// bottom before wrapping.
		this.y = -this.bitmap.getHeight();
		this.heightBound = this.bitmap.getHeight() + height;
		this.bounceOffset = 8f;
		this.touched = false;
		this.xOffset = rd.nextFloat() * 3;
		// Shifts the drift from [0, 3) into [-1.5, 1.5) pixels per frame, so sprites drift both
		// left and right.
		if (this.xOffset >= 1.5) {
			this.xOffset -= 3f;
		}
		// fadePaint is static, so this resets the alpha for every Bubble, and each draw uses
		// whatever the last setAlpha call left.
		this.fadePaint.setAlpha(255);

	}

	// 树叶的x坐标的set get方法
	public float getX() {
		return this.x;
	}

	public void setX(float x) {
		this.x = x;
	}

	// 树叶的y坐标的set和get方法
	public float getY() {
		return this.y;
	}

	public void setY(float y) {
		this.y = y;
	}

	// 叶子的下落速度的get和set方法
	public float getSpeedY() {
		return this.speedY;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	// 叶子被触摸的set和get方法
	public boolean isTouched() {
		return this.touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	// 绘制叶子位置的位图的get和set方法
	public Bitmap getBitmap() {
		return this.bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	// 绘制叶子
	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(this.bitmap, this.x, this.y, this.fadePaint);

	}
	public void setAlpha() {
		if(this.isFalling) {
			// Falling keeps full alpha through the top half of heightBound, then steps down to 0
			// past 8/9; with heightBound 900, y 600 gives 220, y 700 gives 160 and y 801 gives 0.
			if (this.y <= this.heightBound/2){
				this.fadePaint.setAlpha(255);
			}else if (this.y > this.heightBound/2 && this.y <= this.heightBound*2/3) {
				this.fadePaint.setAlpha(220);
			} else if (this.y > this.heightBound*2/3 && this.y <= this.heightBound*3/4) {
				this.fadePaint.setAlpha(190);
			} else if (this.y > this.heightBound*3/4 && this.y <= this.heightBound*4/5) {
				this.fadePaint.setAlpha(160);
			} else if (this.y > this.heightBound*4/5 && this.y <= this.heightBound*5/6) {
				this.fadePaint.setAlpha(140);
			} else if (this.y > this.heightBound*5/6 && this.y <= this.heightBound*6/7) {
				this.fadePaint.setAlpha(120);
			} else if (this.y > this.heightBound*6/7 && this.y <= this.heightBound*7/8) {
				this.fadePaint.setAlpha(90);
			} else if (this.y > this.heightBound*7/8 && this.y <= this.heightBound*8/9) {
				this.fadePaint.setAlpha(25);
			} else
				this.fadePaint.setAlpha(0);
		}else{
			// Rising mirrors this: full alpha in the lower half, fading as y drops below 1/3 and
			// on to 1/10 of heightBound, under which alpha is 0.
			if (this.y >= this.heightBound/2){
				this.fadePaint.setAlpha(255);
			} else if (this.y < this.heightBound/2 && this.y >= this.heightBound/3) {
				this.fadePaint.setAlpha(220);
			} else if (this.y < this.heightBound/3 && this.y >= this.heightBound/4) {
				this.fadePaint.setAlpha(190);
			} else if (this.y < this.heightBound/4 && this.y >= this.heightBound/5) {
				this.fadePaint.setAlpha(160);
			} else if (this.y < this.heightBound/5 && this.y >= this.heightBound/6) {
				this.fadePaint.setAlpha(140);
			} else if (this.y < this.heightBound/6 && this.y >= this.heightBound/7) {
				this.fadePaint.setAlpha(120);
			} else if (this.y < this.heightBound/7 && this.y >= this.heightBound/8) {
				this.fadePaint.setAlpha(100);
			} else if (this.y < this.heightBound/8 && this.y >= this.heightBound/9) {
				this.fadePaint.setAlpha(80);
			} else if (this.y < this.heightBound/9 && this.y >= this.heightBound/10) {
				this.fadePaint.setAlpha(25);
			} else{
				this.fadePaint.setAlpha(0);
			}
		}
	}

	// 叶子的下落或上升
	public void handleFalling(boolean _isFalling) {
		this.isFalling = _isFalling;
		if (_isFalling) {
			this.y += this.speedY;
			this.x += this.xOffset;
			// Alpha comes from the moved position before the wrap test, so the wrapping frame
			// keeps the last faded value.
			setAlpha();
			if (this.y >= this.heightBound) {
				this.y = -this.bitmap.getHeight();
				this.x = this.rawX;
			}
		} else {
			this.y -= this.speedY;
			this.x += this.xOffset;
			setAlpha();
			if (this.y <= -this.bitmap.getHeight()) {
				this.y = this.heightBound;
				this.x = this.rawX;
			}
		}
	}

	// 叶子被触摸后的反应
	public void handleTouched(float touchX, float touchY) {
		float cursorX = this.x + (float) this.bitmap.getWidth() / 2;
		float cursorY = this.y + (float) this.bitmap.getHeight() / 2;
		// Steps the sprite diagonally away from the touch, comparing it with the sprite's centre;
		// ties move it left or up.
		if (cursorX <= touchX) {
			this.x -= this.bounceOffset;
			if (cursorY <= touchY) {
				this.y -= this.bounceOffset;
				setAlpha();
			} else {
				this.y += this.bounceOffset;
				setAlpha();
			}
		} else {
			this.x += this.bounceOffset;
			if (cursorY <= touchY) {
				this.y -= this.bounceOffset;
				setAlpha();
			} else {
				this.y += this.bounceOffset;
				setAlpha();
			}
		}
		// From 8 the step shrinks by 0.9 per call and drops under 1 on the 20th call, which resets
		// it and clears touched.
		this.bounceOffset *= 0.9;
		if (this.bounceOffset < 1.0) {
			this.bounceOffset = 8f;
			this.touched = false;
		}
	}

	
}
