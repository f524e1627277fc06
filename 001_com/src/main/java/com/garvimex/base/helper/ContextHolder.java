/*
 * Holds one Context in a public field for code that needs it passed around.
 */
package com.garvimex.base.helper;

import android.content.Context;

public final class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
