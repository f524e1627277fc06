/*
 * Copies plain text to the Android clipboard through a ClipboardManager that is fetched on the
 * main thread after construction.
 */
package com.mivilin.rescuesdk.internal.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.inject.Inject;

public class ClipboardHandlerImpl implements ClipboardHandler {

    private ClipboardManager clipboardManager;

    @Inject
    public ClipboardHandlerImpl(Context context){
        // The clipboard service is fetched on the main thread
        new Handler(Looper.getMainLooper()).post(() -> initFromContext(this, context));
    }

    public static void initFromContext(ClipboardHandlerImpl impl, Context context){
        impl.loadClipboardManager(context);
    }

    private void loadClipboardManager(Context context){
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void copyToClipboard(final String text) {
        // Until the posted main-thread task has run, the manager is null and the copy is silently
        // skipped, so an early call loses its text.
        if(clipboardManager != null){
            // The clip carries a fixed label and the given text as plain text.
            ClipData clip = ClipData.newPlainText("TC", text);
            clipboardManager.setPrimaryClip(clip);
        }
    }

}
