package com.avast.android.sdk.antivirus.partner.internal;

import android.os.Handler;

public abstract class CacheFactory {

  public static ReferenceCache createCache(Handler mHandler, String scanRoot, int maxMegabytes) {

    // These are plain substring tests, so "/storage/x/.cache/a" contains "/." and gets soft
    // references. A null scanRoot throws only after the loader is built.
    CacheLoader loader = new CacheLoader(mHandler, scanRoot, maxMegabytes);

    // app-private and hidden paths are held by soft references, everything else by hard ones
    if (scanRoot.contains("/Android/data/") || scanRoot.contains("/Android/obb/") || scanRoot.contains("/Android/media/") || scanRoot.contains("/.")) {
      return new ReferenceCache(loader, ReferenceCache.ReferenceType.REFERENCE_SOFT);
    }

    return new ReferenceCache(loader, ReferenceCache.ReferenceType.REFERENCE_HARD);
  }

}
