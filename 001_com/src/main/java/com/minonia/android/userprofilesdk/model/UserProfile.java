package com.minonia.android.userprofilesdk.model;

import android.graphics.Color;

public final class UserProfile {
    /**
     * These defaults apply until set: size 20f and black text. The names start null.
     */
    public float textSize = 20f;
    public int textColor = Color.BLACK;
    public String firstName;
    public String lastName;

}
