// Stand-in for the Salesforce chat SDK, which no registry serves: reads an image's orientation.
package com.salesforce.android.chat.ui.internal.filetransfer;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class ExifReader {
    private final ExifInterfaceProvider provider;

    public ExifReader(Builder builder, Object unused) {
        this.provider = builder.a;
    }

    /** The rotation in degrees that the image asks for; 0 when unknown. */
    public int a(InputStream image) {
        try {
            int orientation = provider.a(image).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static class ExifInterfaceProvider {
        public ExifInterface a(InputStream image) throws IOException {
            return new ExifInterface(image);
        }
    }

    public static class Builder {
        public ExifInterfaceProvider a;
    }
}
