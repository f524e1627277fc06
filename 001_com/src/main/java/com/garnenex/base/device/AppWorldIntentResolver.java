/*
 * Builds a view intent that opens the given id under the appworld scheme.
 */
package com.garnenex.base.device;

import android.content.Intent;
import android.net.Uri;

public class AppWorldIntentResolver
        implements StoreIntentResolver
{
    @Override
    public Intent createStoreIntent(String id)
    {
        String pattern = "appworld://content/{id}";
        Uri baseUri = Uri.parse(pattern.replace("{id}", id));
        return new Intent(Intent.ACTION_VIEW, baseUri);
    }
}
