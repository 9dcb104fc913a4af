/*
 * Streams an existing PDF file at a given path to the Android print framework. The framework calls
 * onLayout, then onWrite, then onFinish. onLayout reports one document with an unknown page count.
 * onWrite copies the file's bytes into the descriptor the framework supplies, stopping early if
 * the job is cancelled. onFinish can also close the activity that started printing.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDocumentAdapter extends PrintDocumentAdapter {
    Activity activity;
    String pathName;
    /**
     * When true, the passed activity is finished once the print job ends.
     */
    boolean isFromActivity;
    public PdfDocumentAdapter(Activity context, String path, boolean isFromActivity) {
        this.activity = context;
        pathName = path;
        this.isFromActivity = isFromActivity;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        // A layout request that is already cancelled is reported as cancelled and no document info
        // is built.
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
        } else {
            PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(" file name");
            //Content type is document to print.
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    //no of pages
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build();
            // A changed layout is reported only when the old and new attributes differ.
            layoutResultCallback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
        }
    }


    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        InputStream input = null;
        OutputStream output = null;
        try {
            // pathName must name a readable file. A missing file throws here and is reported
            // through onWriteFailed below.
            File file = new File(pathName);
            input = new FileInputStream(file);
            output = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            // Copies in 16 KB chunks. For example, a 40,000 byte file takes three reads of 16384,
            // 16384 and 7232 bytes, then a read of -1 ends the loop.
            byte[] buf = new byte[16384];
            int bytesRead;
            // The loop also stops as soon as cancellation is seen, leaving only the chunks already
            // written.
            while ((bytesRead = input.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {
                output.write(buf, 0, bytesRead);
            }
            // Cancellation is checked again after the loop so a stopped copy is reported as
            // cancelled, not finished.
            if (cancellationSignal.isCanceled()) writeResultCallback.onWriteCancelled();
            else {
                // The whole file was copied, so all pages are reported as written.
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception e) {
            // Any exception is passed on as a failure with its message, so the print job ends with
            // an error.
            writeResultCallback.onWriteFailed(e.getMessage());
            Log.e("Exception", e.toString());
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {
                Log.e("IOException", e.toString());
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Ends the hosting activity only when the adapter was built for an activity-driven print.
        if (isFromActivity) {
            activity.finish();
        }
    }
}
