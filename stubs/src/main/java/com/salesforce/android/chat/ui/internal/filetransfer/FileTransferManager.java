// Stand-in for the Salesforce chat SDK, which no registry serves: picks, processes and queues images for sending.
package com.salesforce.android.chat.ui.internal.filetransfer;

import android.content.Context;
import android.net.Uri;

import com.salesforce.android.service.common.utilities.threading.JobQueue;

import java.io.IOException;

public class FileTransferManager {
    public final Context a;
    public final FileTransferCache b;
    public final ImageProcessor c;
    public final ImageContentResolver d;
    public final ImageSender f;

    public FileTransferManager(Builder builder, Object unused) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.f = builder.e;
    }

    /** The queue the image jobs run on. */
    public JobQueue e() {
        return c.b;
    }

    /** Reads, processes and queues the image for sending. */
    public void a(Uri image) throws IOException {
        c.a(d.a(image), d.b(image));
        f.a();
    }

    /** Makes the row the camera's next photo is written to. */
    public Uri b() {
        b.c = d.c("chat_photo_" + System.currentTimeMillis());
        return b.c;
    }

    public static class Builder {
        public Context a;
        public FileTransferCache b;
        public ImageProcessor c;
        public ImageContentResolver d;
        public ImageSender e;
        public String f;
    }
}
