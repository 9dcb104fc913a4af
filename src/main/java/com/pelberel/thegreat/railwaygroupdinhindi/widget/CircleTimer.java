/*
 * A custom View that draws a progress ring. setProgress stores value and max and invalidates, and
 * onDraw rebuilds the ring from the view's current size on every frame. The ring is the largest
 * circle that fits the shorter side, centred. A full track is drawn first, then the filled arc,
 * then the adapter's text in the middle. Every setter invalidates so that the next frame shows the
 * change.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to value/max, with a text in its middle. The text comes
 * from a ProgressTextAdapter, given the current value.
 */
public class CircleTimer extends View {

    public interface ProgressTextAdapter {
        String formatText(double value);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double value;
    /**
     * Default of 100 gives the first draw a usable ratio before setProgress is called.
     */
    private double max = 100;
    /**
     * The default text truncates toward zero, so 42.9 shows "42".
     */
    private ProgressTextAdapter progressTextAdapter = value -> String.valueOf((int) value);

    public CircleTimer(Context context) {
        this(context, null);
    }

    public CircleTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke and text sizes are given in dp and turned into pixels here, so a 6 dp stroke is
        // 18 px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(6 * density);
        circlePaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(6 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.BLACK);
    }

    /** Sets the filled part to value/max and redraws. */
    public void setProgress(double value, double max) {
        this.value = value;
        this.max = max;
        invalidate();
    }

    public void setProgressTextAdapter(ProgressTextAdapter progressTextAdapter) {
        this.progressTextAdapter = progressTextAdapter;
        invalidate();
    }

    /** The text drawn in the middle for the current value. */
    public String getProgressText() {
        return progressTextAdapter.formatText(value);
    }

    /** Colour of the filled arc. */
    public void setCircleBackgroundColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** Colour of the whole ring behind the filled arc. */
    public void setProgressBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke width on each
        // side; without it the outer half of the ring would be clipped.
        float inset = circlePaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(oval, circlePaint);
        // Value is capped at max, and a max of zero or less draws no arc instead of dividing by
        // it; value 30 of max 120 sweeps 90 degrees, starting from -90, which is the top.
        float sweep = max > 0 ? (float) (360 * Math.min(value, max) / max) : 0;
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs sit centred on the ring.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getProgressText(), oval.centerX(), y, textPaint);
    }
}
