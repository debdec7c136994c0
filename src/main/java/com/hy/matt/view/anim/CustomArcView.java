/*
 * Draws a single stroked arc whose angles, stroke width and color come from XML attributes, and
 * fits the arc to the view each time its size changes.
 */
package com.hy.matt.view.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hy.matt.R;

public class CustomArcView extends View {

	private int         borderWidth = 0;
	private int         startAngle=0;
	private int         sweepAngle = 30;
	private int         arcColor    = Color.BLACK;
	private Paint       paint;
	private RectF       arcRect;

	public CustomArcView(Context context, AttributeSet attrs) {
		super(context, attrs);

		arcRect = new RectF();
		paint = new Paint();
		
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomArcView, 0, 0);
		try {
			sweepAngle = a.getInteger(R.styleable.CustomArcView_arc_sweep_angle, sweepAngle);
			startAngle = a.getInteger(R.styleable.CustomArcView_arc_start_angle, startAngle);
			borderWidth = a.getDimensionPixelSize(R.styleable.CustomArcView_arc_border_width, 0);
			arcColor = a.getColor(R.styleable.CustomArcView_arc_color, arcColor);
		} finally {
			a.recycle();
		}

		paint.setStrokeWidth(borderWidth);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(arcColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The width defaults to 0, so nothing is drawn unless arc_border_width is set.
		if (borderWidth > 0) {
			// Starts at 360 minus sweepAngle and spans sweepAngle minus startAngle degrees; with
			// the defaults 30 and 0 it runs from 330 to 360, ending at the 3 o'clock position.
			canvas.drawArc(arcRect, 360-sweepAngle, sweepAngle-startAngle, false, paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The stroke is centered on the rect's edge, so the rect shrinks by one width and shifts
		// by half a width plus half the padding: for 100x100 with width 10 and no padding it spans
		// 5..95 and the stroke fills 0..100.
		arcRect = new RectF(0, 0, w - borderWidth, h - borderWidth);
		arcRect.offsetTo(borderWidth / 2 + getPaddingLeft() / 2, borderWidth / 2 + getPaddingTop() / 2);
	}
}
