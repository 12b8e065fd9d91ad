package com.galravo.mapmyplace.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button: a circle of its colour, darker while pressed, with an icon in its middle.
 */
public class FloatingActionButton extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mShade = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable mIcon;

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		mShade.setColor(0x40000000);
	}

	@Override
	public void setBackgroundColor(int color) {
		mPaint.setColor(color);
		invalidate();
	}

	public void setDrawableIcon(Drawable icon) {
		mIcon = icon;
		invalidate();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int cx = getWidth() / 2, cy = getHeight() / 2, r = Math.min(cx, cy);
		canvas.drawCircle(cx, cy, r, mPaint);
		if (isPressed()) {
			canvas.drawCircle(cx, cy, r, mShade);
		}
		if (mIcon != null) {
			mIcon.setBounds(cx - r / 2, cy - r / 2, cx + r / 2, cy + r / 2);
			mIcon.draw(canvas);
		}
	}
}
