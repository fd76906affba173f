/*
 * Draws a grey full ring with a coloured arc over it whose length follows progress out of 12, plus
 * centred text. Each setter stores its value and calls invalidate, so onDraw repaints from the
 * fields on the next frame.
 */
package com.tornerel.earthquakewarn.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：环上按进度（烈度，满格12）画出彩色弧，中间显示文字（震级）
 */
public class RoundProgressBar extends View {

	/**
	 * Full scale of the ring: progress 12 fills all 360 degrees.
	 */
	private static final int MAX = 12;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;
	private String text = "";
	private int cricleColor = Color.LTGRAY;
	private int cricleProgressColor = Color.BLUE;
	private int textColor = Color.BLUE;

	public RoundProgressBar(Context context) {
		super(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		// Clamped to 0..12; for example 15 becomes 12 and -1 becomes 0.
		this.progress = Math.max(0, Math.min(progress, MAX));
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setCricleProgressColor(int color) {
		this.cricleProgressColor = color;
		invalidate();
	}

	public void setTextColor(int color) {
		this.textColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// The ring thickness is a tenth of the shorter side.
		float stroke = size / 10;
		// The stroke is centred on the arc path, so the oval is inset by half a stroke to keep the
		// ring inside the view. For a 200x100 view: size 100, stroke 10, oval from 55,5 to 145,95.
		float left = (getWidth() - size) / 2 + stroke / 2;
		float top = (getHeight() - size) / 2 + stroke / 2;
		oval.set(left, top, left + size - stroke, top + size - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(cricleColor);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(cricleProgressColor);
		// A start of -90 is the top of the circle. Progress 6 sweeps 360*6/12 = 180 degrees
		// clockwise to the bottom.
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(textColor);
		paint.setTextSize(size / 3);
		paint.setTextAlign(Paint.Align.CENTER);
		// ascent is negative, so subtracting half of descent+ascent moves the baseline down by
		// half the glyph height and centres the text vertically.
		canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
