/*
 * Combines pinch zoom from a ScaleGestureDetector with one-finger panning. It keeps its own Matrix
 * and the running zoom level, and pushes the matrix to the image after every change. Every event
 * reaches the detector first. Panning happens only while the image is zoomed past 1x and no pinch
 * is running.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView the user can pinch to zoom (1x to 4x) and drag while zoomed. Taps still reach the
 * click listener.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    private float zoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // On the first pinch the fitted image matrix is copied before switching to MATRIX,
                // so zooming starts from what the user already sees instead of jumping.
                if (getScaleType() != ScaleType.MATRIX) {
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // The factor is clamped so the total stays between 1x and 4x; at zoom 3, a pinch
                // factor of 2 is cut to 4/3, which leaves zoom at exactly 4.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoom > 1f && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(zoomMatrix);
            lastX = event.getX();
            lastY = event.getY();
        }
        // Multi-touch events are consumed here, so the click listener never sees a pinch.
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
            return true;
        }
        // Returning true while zoomed keeps move events arriving for panning even when the view is
        // not clickable.
        return super.onTouchEvent(event) || zoom > 1f;
    }
}
