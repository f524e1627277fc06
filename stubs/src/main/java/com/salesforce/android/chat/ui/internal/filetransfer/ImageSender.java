// Stand-in for the Salesforce chat SDK, which no registry serves: holds the processed image until the agent asks for a file.
package com.salesforce.android.chat.ui.internal.filetransfer;

import java.util.ArrayList;
import java.util.List;

public class ImageSender {
    public final ImageProcessor a;
    public final FileTransferCache b;
    /** Images ready for the agent's next file request, oldest first. */
    public final List<byte[]> c = new ArrayList<>();

    public ImageSender(Builder builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
    }

    public void a() {
        if (b.a != null) {
            c.add(b.a);
            b.a = null;
        }
    }

    public static class Builder {
        public ImageProcessor a;
        public FileTransferCache b;
    }
}
