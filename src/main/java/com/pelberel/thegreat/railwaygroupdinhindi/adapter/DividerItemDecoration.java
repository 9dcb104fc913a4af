/*
 * Adds nothing to the AndroidX divider; it only makes that class available under this package.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.content.Context;

/**
 * A line between list rows in the theme's list divider, drawn after each row in the given
 * orientation (LinearLayoutManager.VERTICAL or HORIZONTAL).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
