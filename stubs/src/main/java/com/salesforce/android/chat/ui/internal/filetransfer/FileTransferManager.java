// Stand-in for the Salesforce chat SDK, which no registry serves: picks, processes and queues images for sending.
package com.salesforce.android.chat.ui.internal.filetransfer;

import android.content.Context;
import android.net.Uri;

import com.salesforce.android.service.common.utilities.functional.Optional;
import com.salesforce.android.service.common.utilities.internal.android.ContentFactory;
import com.salesforce.android.service.common.utilities.internal.android.CursorFactory;
import com.salesforce.android.service.common.utilities.threading.JobQueue;
import com.salesforce.android.service.common.utilities.threading.PriorityThreadFactory;

import java.io.IOException;
import java.util.concurrent.Executors;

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

        /** Builds the manager, with a cache, an image processor, a content resolver and a sender for each part not given. */
        public FileTransferManager a() {
            if (b == null) {
                b = new FileTransferCache();
            }
            if (c == null) {
                ImageProcessor.Builder processor = new ImageProcessor.Builder();
                processor.a = a;
                processor.b = b;
                processor.c = new JobQueue(Executors.newCachedThreadPool(PriorityThreadFactory.background()));
                c = new ImageProcessor(processor, null);
            }
            if (d == null) {
                ImageContentResolver.Builder resolver = new ImageContentResolver.Builder();
                resolver.a = a;
                resolver.g = new Optional<>(f);
                ExifReader.Builder exif = new ExifReader.Builder();
                exif.a = new ExifReader.ExifInterfaceProvider();
                resolver.b = new ExifReader(exif, null);
                resolver.c = a.getContentResolver();
                resolver.d = new ContentFactory();
                resolver.e = new CursorFactory();
                resolver.f = new ContentQueryHelper();
                d = new ImageContentResolver(resolver, null);
            }
            if (e == null) {
                ImageSender.Builder sender = new ImageSender.Builder();
                sender.a = c;
                sender.b = b;
                e = new ImageSender(sender, null);
            }
            return new FileTransferManager(this, null);
        }
    }
}
