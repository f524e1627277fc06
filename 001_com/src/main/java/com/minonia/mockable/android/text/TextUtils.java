/*
 * Injectable wrapper around android.text.TextUtils whose methods forward their arguments unchanged
 * to the static method of the same name.
 */
package com.minonia.mockable.android.text;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TextUtils {

    @Inject
    public TextUtils() {

    }

    public boolean isEmpty(CharSequence text) {
        // True for null as well as for zero-length text.
        return android.text.TextUtils.isEmpty(text);
    }

    public boolean equals(CharSequence first, CharSequence second) {
        // Two nulls count as equal; one null and one non-null do not.
        return android.text.TextUtils.equals(first, second);
    }

    public String join(CharSequence delimiter, Object[] tokens) {
        return android.text.TextUtils.join(delimiter, tokens);
    }

    public String join(CharSequence delimiter, Iterable<?> tokens) {
        return android.text.TextUtils.join(delimiter, tokens);
    }
}
