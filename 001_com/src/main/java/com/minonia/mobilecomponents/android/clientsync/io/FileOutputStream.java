/*
 * A java.io.FileOutputStream that registers itself, by weak reference, in a shared
 * StreamOutputCollection when built, and unregisters itself on close. This lets the collection
 * list open streams without keeping them alive. finalize() calls close() as a fallback.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

public class FileOutputStream extends java.io.FileOutputStream {
   public final StreamOutputCollection collection;

   public FileOutputStream(StreamOutputCollection collection, File file) throws FileNotFoundException {
      super(file);
      this.collection = collection;
      // Registration happens only after super(file) succeeds, so a file that cannot be opened
      // leaves no entry behind.
      collection.streams.add(new WeakReference<>(this));
   }

   @Override
   public final void close() throws IOException {
      List<WeakReference<OutputStream>> streams = this.collection.streams;
      // Unregister this stream and drop references to streams already collected.
      synchronized (streams) {
         // Removing an entry shifts later entries left, so i-- rechecks the same index. For
         // example, with [cleared, this], index 0 is removed and this is then found at index 0.
         for (int i = 0; i < streams.size(); i++) {
            WeakReference<OutputStream> reference = streams.get(i);
            if (reference != null) {
               OutputStream stream = reference.get();
               if (stream != null && stream == this) {
                  streams.remove(reference);
                  break;
               }
               if (stream == null) {
                  streams.remove(reference);
                  i--;
               }
            }
         }
      }
      // The file is closed even when this stream was not found in the list.
      super.close();
   }

   @Override
   public final void finalize() throws Throwable {
      try {
         this.close();
      } catch (IOException ignored) {
      }

      super.finalize();
   }
}
