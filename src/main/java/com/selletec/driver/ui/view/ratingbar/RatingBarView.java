/*
 * Draws five stars in equal cells across the content width and fills the first star of them. While
 * clickable, a finger lift turns its x position into a new count. setStar and setRating only store
 * the count and invalidate. onDraw then rebuilds the one shared starPath for each cell through
 * makeStar and paints it with the full or empty paint.
 */
package com.selletec.driver.ui.view.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars, the first `star` of them filled. While clickable, a tap on a star sets the
 * rating to that star.
 */
public class RatingBarView extends View {

    private static final int STAR_COUNT = 5;

    private int star = 0;
    private boolean mClickable = true;
    private Paint fullPaint;
    private Paint emptyPaint;
    /**
     * Reused for every star of every frame, so makeStar must reset it before adding points.
     */
    private Path starPath = new Path();

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fullPaint.setColor(0xFFFFB400);
        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(0xFFDDDDDD);
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /**
     * Fills the first star stars.
     */
    public void setStar(int star) {
        // No clamping: onDraw compares each index with star, so 5 or more fills every star and 0
        // or less fills none.
        this.star = star;
        invalidate();
    }

    /**
     * Shows rating stars and sets whether taps may change them.
     */
    public void setRating(int rating, boolean clickable) {
        setmClickable(clickable);
        setStar(rating);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a size from the layout, each star is 18dp with a 4dp gap.
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 2 a star is 36 px and a gap 8 px, so the wanted size is 5*36 + 4*8 =
        // 212 px wide and 36 px high, plus padding. resolveSize keeps an exact size from the
        // layout and caps this at an AT_MOST limit.
        int starSize = (int) (18 * density);
        int gap = (int) (4 * density);
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Each star must fit both its cell and the content height. Example: at 212 by 36 px the
        // cell is 42.4 px and the star 36 px across, centred in its cell, so the measured gap only
        // shows as spare room.
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            makeStar(cx, cy, size / 2f);
            canvas.drawPath(starPath, i < star ? fullPaint : emptyPaint);
        }
    }

    /**
     * A five-pointed star around (cx, cy): outer points on radius r, inner corners on 0.4 r.
     */
    private void makeStar(float cx, float cy, float r) {
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart, the first straight up at -90 degrees, alternating
            // outer and inner radius.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) {
            // Non-clickable bars leave touches to View's usual handling.
            return super.onTouchEvent(event);
        }
        // Only the lift sets the rating. Returning true for every event, ACTION_DOWN included, is
        // what makes the later events of the gesture arrive here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // Example: with 42.4 px cells and no padding, a lift at x = 100 gives 100 / 42.4 =
            // 2.36, cut to 2, plus 1 = three stars.
            setStar((int) ((event.getX() - getPaddingLeft()) / cell) + 1);
        }
        return true;
    }
}
