package com.garvimex.devicemanagement.job;

/**
 * Logging tag used when scheduling the device power job.
 */
public final class DevicePowerSchedulerLogTag {
}
