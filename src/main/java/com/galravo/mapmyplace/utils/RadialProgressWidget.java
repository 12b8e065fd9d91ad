package com.galravo.mapmyplace.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A dial of 0 to 100: a ring with the arc of its value, clockwise from twelve o'clock, the value
 * in its middle and a secondary text under it. A touch or a drag sets the value from its angle.
 */
public class RadialProgressWidget extends View {

	public interface OnRadialViewValueChanged {
		void onValueChanged(int value);
	}

	private static final int MAX_VALUE = 100;

	private int mCurrentValue;
	private String mSecondaryText = "";
	private OnRadialViewValueChanged mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRing = new RectF();

	public RadialProgressWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setSecondaryText(String text) {
		mSecondaryText = text;
		invalidate();
	}

	public void setCurrentValue(int value) {
		mCurrentValue = value;
		invalidate();
	}

	public void setOnRadialViewValueChanged(OnRadialViewValueChanged listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float radius = Math.min(cx, cy) * 0.8f;
		mRing.set(cx - radius, cy - radius, cx + radius, cy + radius);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(radius / 6);
		mPaint.setColor(Color.LTGRAY);
		canvas.drawOval(mRing, mPaint);
		mPaint.setColor(0xFF1565C0);
		canvas.drawArc(mRing, -90, 360f * mCurrentValue / MAX_VALUE, false, mPaint);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.DKGRAY);
		mPaint.setTextSize(radius / 2);
		canvas.drawText(String.valueOf(mCurrentValue), cx, cy, mPaint);
		mPaint.setTextSize(radius / 6);
		canvas.drawText(mSecondaryText, cx, cy + radius / 3, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
				getHeight() / 2f - event.getY()));
		if (angle < 0) {
			angle += 360;
		}
		setCurrentValue((int) Math.round(angle * MAX_VALUE / 360));
		if (mListener != null) {
			mListener.onValueChanged(mCurrentValue);
		}
		return true;
	}
}
