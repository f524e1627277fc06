/*
 * Decodes bitmaps from content URIs, files and streams, feeding BitmapFactory through reusable
 * buffered wrappers taken from a static pool that all instances share. decodeUri and decodeFile
 * open a stream and pass it to decodeStream. decodeStream wraps the stream in a pooled
 * BufferedBitmapInputStream, decodes it, closes the source stream and returns the wrapper to the
 * pool. A source that can't be opened yields a null bitmap rather than an exception.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class BufferedBitmapDecoder implements BitmapDecoder {
    /**
     * Shared across every decoder instance; acquireStream locks on this object while it takes a
     * wrapper from the pool.
     */
    public static final ObjectPoolFactory<BufferedBitmapInputStream> bitmapStreamPool = new ObjectPoolFactory<BufferedBitmapInputStream>(
            "BitmapStream");
    public final Log log;

    public BufferedBitmapDecoder(Log log) {
        this.log = log;
        bitmapStreamPool.setLog(log);
    }

    /**
     * Reuses a pooled wrapper by pointing it at the new source and resetting its buffer positions,
     * so its existing buffer is kept. Only when the pool returns null is a new wrapper made, with
     * a 16 * 1024 = 16384-byte buffer.
     */
    public static BufferedBitmapInputStream acquireStream(InputStream in) {
        synchronized (bitmapStreamPool) {
            BufferedBitmapInputStream bip = bitmapStreamPool.acquire();
            if (bip == null) {
                bip = new BufferedBitmapInputStream(in, 16 * 1024);
            } else {
                bip.setInputStream(in);
                bip.recycle();
            }
            return bip;
        }
    }

    /**
     * Passes tryGC as true, so an out-of-memory error during decoding is logged and null is
     * returned; a URI that can't be opened also gives null.
     */
    public Bitmap decodeUri(ContentResolver contentResolver, Uri uri, Rect outPadding,
            BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        try {
            InputStream in = contentResolver.openInputStream(uri);
            bitmap = decodeStream(in, outPadding, opts, true);
        } catch (FileNotFoundException e) {
            log.debug("BufferedBitmapDecoder", "decodeBitmap, not found, uri :%s", uri);
        }

        return bitmap;
    }

    /**
     * Returns null, after logging, when the path does not exist or cannot be opened.
     */
    public Bitmap decodeFile(String pathName, BitmapFactory.Options opts, boolean tryGC) {
        Bitmap bitmap = null;
        File file = new File(pathName);
        if (file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
                bitmap = decodeStream(inputStream, null, opts, tryGC);
            } catch (FileNotFoundException e) {
                log.warn("BufferedBitmapDecoder", "decodeBitmap, not found, file: %s", pathName);
            }
        } else {
            log.error("BufferedBitmapDecoder", "can't find file: %s", pathName);
        }
        return bitmap;
    }

    // An OutOfMemoryError is logged and swallowed when tryGC is set, rethrown otherwise.
    public Bitmap decodeStream(InputStream is, Rect rc, BitmapFactory.Options opts, boolean tryGC)
            throws OutOfMemoryError {
        Bitmap bitmap = null;
        BufferedBitmapInputStream pooledStream = null;
        try {
            pooledStream = acquireStream(is);
            bitmap = BitmapFactory.decodeStream(pooledStream, rc, opts);
        } catch (OutOfMemoryError e) {
            log.error("BufferedBitmapDecoder", "OOM: %s", e);
            if (!tryGC) {
                throw e;
            }
        } finally {
            // Only the source stream is closed; the wrapper stays open so the pool can hand it out
            // again.
            IOUtils.closeQuietly(is);
        }
        // Reached after a successful decode or a swallowed out-of-memory error, and returns the
        // wrapper for reuse.
        bitmapStreamPool.release(pooledStream);
        return bitmap;
    }
}
