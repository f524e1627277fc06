/*
 * Decodes image bytes into a Bitmap and re-encodes it as JPEG at quality 85. When decoding runs
 * out of memory, the loop frees memory and retries with a larger inSampleSize, which decodes the
 * image at a smaller size. If the decode returns no bitmap, null is returned.
 */
package com.minonia.nab.vox.sync.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.ByteArrayOutputStream;

public class ImageTools {
	public static final byte[][] imageSignatures = {{(byte)0xFF, (byte)0xD8},//jpeg
		{'G', 'I', 'F'},//gif
		{(byte)0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A},//png
		{'B', 'M'}};//bmp

	public static byte[] downscaleToJpeg(Log aLog, byte[] input) {
		byte[] result = null;
		// Reading input.length dereferences input, so null input throws NullPointerException.
		int bytes = input.length;
		int sample = 1;
		int limit = 10;
		
		Bitmap bm = null;
		boolean done = false;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		while(!done){
		    try {
		    	((LogImpl) aLog).a("NabCoreServices", "ImageTools - retryDecodeByteArray length " + bytes, new Object[0]);
		        bm = BitmapFactory.decodeByteArray ( input, 0, bytes, opts);
		        done=true;
		    } catch (OutOfMemoryError ex) {
		    	((LogImpl) aLog).b("NabCoreServices", "ImageTools - Out of Memory, giving up opts.inSampleSize "+opts.inSampleSize, ex, new Object[0]);
		        // Sample sizes run from 1 to 10, so at most ten decodes are tried, and the error
		        // from the tenth is rethrown to the caller.
		        if(opts.inSampleSize== limit){
		        	((LogImpl) aLog).b("NabCoreServices", "ImageTools - Too many tries, giving up", ex);
		            throw ex;
		        }
		        // Garbage is collected and finalizers are run before the retry so the failed
		        // attempt's memory can be reclaimed.
		        System.gc();
		        System.runFinalization();
		        System.gc();
		        opts.inSampleSize++;
		        ((LogImpl) aLog).j("NabCoreServices", "ImageTools - Image is too big, trying with opts.inSampleSize=" + opts.inSampleSize, ex);
		    }
		}
		
		if (bm != null) {
			Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
			int quality = 85; 
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm.compress(format, quality, stream);
            result = stream.toByteArray();			
		}
		return result;
	}
	
}
