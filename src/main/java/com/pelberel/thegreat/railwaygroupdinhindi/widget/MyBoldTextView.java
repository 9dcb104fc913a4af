/*
 * Applies bold on top of the typeface the attributes already set, so any font family given in XML
 * keeps its family and only gains weight.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's bold text view, in the default font.
 */
public class MyBoldTextView extends AppCompatTextView {

    public MyBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
