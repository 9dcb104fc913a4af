/*
 * Turns raw touch events into either a drag or a click. ACTION_DOWN records where the finger
 * landed and the button's offset from it. ACTION_MOVE places the button at the finger plus that
 * offset. ACTION_UP decides between click and drag by how far the finger ended from its start. The
 * listener consumes down, move and up, so a click only happens through the performClick call here.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button the user can drag within its parent. A touch that moves less than
 * CLICK_DRAG_TOLERANCE pixels is a tap and clicks the button.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private static final float CLICK_DRAG_TOLERANCE = 10;

    private float downRawX, downRawY;
    private float dX, dY;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                // Offset from the finger to the button's corner; for example, a button at x 100
                // touched at raw x 130 gives dX -30, so a finger at 200 puts the button at 170.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                // Keeps the whole button inside the parent.
                float newX = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), motionEvent.getRawX() + dX));
                float newY = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), motionEvent.getRawY() + dY));
                view.setX(newX);
                view.setY(newY);
                return true;
            case MotionEvent.ACTION_UP:
                // Only the end point is compared with the start, not the path, so a drag that
                // returns within 10 px of where it began also counts as a click.
                if (Math.abs(motionEvent.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(motionEvent.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are left unhandled.
                return false;
        }
    }
}
