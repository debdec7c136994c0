/*
 * Draws a span's characters shifted by offsetX and offsetY while reserving only their measured
 * width, so the shift never moves surrounding text.
 */
package com.hy.matt.view.textview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class JumpingSpan extends ReplacementSpan {

    private float offsetX = 0f;
    private float offsetY = 0f;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // 绘制文字
        canvas.drawText(text, start, end, x + offsetX, y + offsetY,
                paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // fm is left untouched, so line height is unaffected.
        return (int) paint.measureText(text, start, end);
    }

}
