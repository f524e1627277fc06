// Stand-in for the Salesforce chat SDK, which no registry serves: reads the images the user picks and makes the row the camera writes to.
package com.salesforce.android.chat.ui.internal.filetransfer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.salesforce.android.service.common.utilities.functional.Optional;
import com.salesforce.android.service.common.utilities.internal.android.ContentFactory;
import com.salesforce.android.service.common.utilities.internal.android.CursorFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageContentResolver {
    private final ExifReader exifReader;
    private final ContentResolver resolver;
    private final ContentFactory contentFactory;
    private final ContentQueryHelper queryHelper;

    public ImageContentResolver(Builder builder, Object unused) {
        this.exifReader = builder.b;
        this.resolver = builder.c;
        this.contentFactory = builder.d;
        this.queryHelper = builder.f;
    }

    public byte[] a(Uri image) throws IOException {
        try (InputStream in = resolver.openInputStream(image)) {
            if (in == null) {
                throw new IOException("Cannot open " + image);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public int b(Uri image) throws IOException {
        try (InputStream in = resolver.openInputStream(image)) {
            return in == null ? 0 : exifReader.a(in);
        }
    }

    /** A new row in the image table for the camera to write its photo to. */
    public Uri c(String title) {
        ContentValues values = contentFactory.a();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public String d(Uri image) {
        return queryHelper.a(resolver, image, MediaStore.Images.Media.DISPLAY_NAME);
    }

    public static class Builder {
        public Context a;
        public ExifReader b;
        public ContentResolver c;
        public ContentFactory d;
        public CursorFactory e;
        public ContentQueryHelper f;
        public Optional<String> g;
    }
}
