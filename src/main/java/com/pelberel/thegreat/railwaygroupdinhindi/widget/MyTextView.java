/*
 * A plain AppCompatTextView subclass that adds no behaviour, so it can only be built from XML with
 * attributes.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's regular text view, in the default font.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
