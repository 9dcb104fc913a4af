package com.pelberel.thegreat.railwaygroupdinhindi.widget;

import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;

import java.util.ArrayList;

public class Constant {

    // ANCHOR issue-9 (list)
    /**
     * MCQ worksheet questions kept from earlier categories until the worksheet is written.
     */
    public static ArrayList<PDFModel> list = new ArrayList<>();

    // ANCHOR issue-4 (populateNativeAdView)
}
