package com.garvimex.android.diagnostics.dm;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;

/**
 * The system services that device admin actions go through.
 */
public class StandardAdminController implements AdminController {

    public final DevicePolicyManager devicePolicyManager;
    public final KeyguardManager keyguardManager;

    public StandardAdminController(Context context) {
        devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }
}
