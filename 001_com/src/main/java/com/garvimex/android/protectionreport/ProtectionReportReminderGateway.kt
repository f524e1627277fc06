/*
 * Memberless interface that ProtectionReportReminderGatewayImpl implements.
 */
package com.garvimex.android.protectionreport

interface ProtectionReportReminderGateway {
}
