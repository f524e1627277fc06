/*
 * Injectable holder of the Context given at construction, exposed as a public field.
 */
package com.minonia.mockable.android.widget;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ToastFactory {

    public final Context context;

    @Inject
    public ToastFactory(Context context) {
        this.context = context;
    }
}
