package com.pelberel.thegreat.railwaygroupdinhindi.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Utils {

    // ANCHOR issue-4 (loadBanner)

    // ANCHOR issue-5 (LoadBook1, LoadBook2, LoadBook5)

    /**
     * Decodes the asset at path (relative to the assets root) into a Bitmap.
     */
    public static Bitmap getBitmapFromAssets(Context context, String path) throws IOException {
        InputStream inputStream = context.getAssets().open(path);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        return bitmap;
    }

    // ANCHOR issue-9 (generatePDF)
}
