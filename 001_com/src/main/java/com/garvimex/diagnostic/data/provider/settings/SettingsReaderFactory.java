/*
 * Chooses a settings reader by SDK level: 21 and up gets ModernSettingsReader, 17 to 20 gets
 * GlobalSettingsReader, and older levels get SettingsReader. For example, SDK 19 falls to the
 * middle branch.
 */
package com.garvimex.diagnostic.data.provider.settings;

import android.content.ContentResolver;
import android.os.Build;

public final class SettingsReaderFactory {

    public static RadioState create(ContentResolver resolver) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new ModernSettingsReader(resolver);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return new GlobalSettingsReader(resolver);
        } else {
            return new SettingsReader(resolver);
        }
    }
}
