/*
 * Decides whether to raise the usage-access alert. buildAlerts returns an empty list unless the
 * manifest requests PACKAGE_USAGE_STATS and access is granted neither through the app op nor as a
 * permission. Otherwise it returns one AlertData with the usage-access code and an empty title and
 * message. permissionUtils must be assigned before buildAlerts runs, because it supplies the
 * Context.
 */
package com.garvimex.sdk.android.alerts

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

import com.garvimex.alerts.AlertCode
import com.garvimex.alerts.alert.base.AlertController
import com.garvimex.alerts.data.model.AlertData
import com.garvimex.android.util.PermissionUtils

open class UsagePermissionAlertController : AlertController {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var permissionUtils: PermissionUtils

    final override fun getAlertCode(): AlertCode {
        return PGAlertCodes.usageAccessCode
    }

    final override fun buildAlerts(): MutableList<AlertData> {
        val alerts = mutableListOf<AlertData>()
        val context = permissionUtils.context
        try {
            val pi = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            val permissions = pi.requestedPermissions

            if (permissions == null || permissions.isEmpty())
                return alerts

            // No alert unless the app declares the usage stats permission
            if (permissions.none { it == Manifest.permission.PACKAGE_USAGE_STATS })
                return alerts
        } catch (e: Exception) {
            e.toString()
            return alerts
        }
        val appOps = context
            .getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = appOps.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), context.packageName
        )
        // MODE_ALLOWED means usage access is on. Other modes, such as MODE_DEFAULT, fall through
        // to the permission check.
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return alerts
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) ==
            PackageManager.PERMISSION_GRANTED)
                return alerts
        val data = AlertData()
        data.code = PGAlertCodes.usageAccessCode
        data.message = ""
        data.title = ""
        alerts.add(data)
        return alerts
    }
}
