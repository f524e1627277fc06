package com.garvimex.devicemanagement.job;

/**
 * Logging tag used while the device power job runs.
 */
public final class DevicePowerJobLogTag {
}
