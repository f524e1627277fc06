/*
 * Names six scan algorithms, each tied to a four-character tag. toString returns the tag, and
 * getTagBytes encodes it with the platform default charset, as StreamScanner does for its matches.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.nio.charset.Charset;

public enum VirusAlgorithm {
    AV_VIRUS_ALGO_MULTI("mult"),
    AV_VIRUS_ALGO_ALGO("algo"),
    AV_VIRUS_ALGO_EVOAPK("egap"),
    AV_VIRUS_ALGO_STRING("strg"),
    AV_VIRUS_ALGO_GROUP("grup"),
    AV_VIRUS_ANDROID_APKREP("arep");

    public final String tag;

    VirusAlgorithm(String tag) {
        this.tag = tag;
    }

    public final byte[] getTagBytes() {
        return tag.getBytes(Charset.defaultCharset());
    }

    @Override
    public final String toString() {
        return tag;
    }
}
