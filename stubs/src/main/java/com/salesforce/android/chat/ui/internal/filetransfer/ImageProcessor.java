// Stand-in for the Salesforce chat SDK, which no registry serves: turns a picked image into an upright JPEG of bounded size, on a job queue.
package com.salesforce.android.chat.ui.internal.filetransfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.salesforce.android.service.common.utilities.threading.JobQueue;

import java.io.ByteArrayOutputStream;

public class ImageProcessor {
    private static final int MAX_SIDE = 1600;
    public final FileTransferCache a;
    public final JobQueue b;

    public ImageProcessor(Builder builder, Object unused) {
        this.a = builder.b;
        this.b = builder.c;
    }

    /** Scales the image down to at most 1600 pixels a side, turns it upright and keeps it in the cache. */
    public byte[] a(byte[] image, int rotation) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image");
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        upright.compress(Bitmap.CompressFormat.JPEG, 85, out);
        a.a = out.toByteArray();
        a.b = 0;
        return a.a;
    }

    public static class Builder {
        public Context a;
        public FileTransferCache b;
        public JobQueue c;
    }
}
