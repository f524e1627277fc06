package com.avast.android.sdk.secureline;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.avast.android.sdk.secureline.model.AllowedApps;

/**
 * Provider interface for the allowed apps configuration of the VPN.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public interface AllowedAppsProvider {
    
    /**
     * Returns the allowed apps configuration.
     * 
     * @return AllowedApps configuration
     */
    @NonNull
    AllowedApps getAllowedApps();
}
