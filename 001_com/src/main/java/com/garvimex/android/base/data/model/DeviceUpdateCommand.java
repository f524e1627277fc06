package com.garvimex.android.base.data.model;

import java.util.Collections;
import java.util.Map;

/**
 * Starts as an immutable empty map; assign a mutable map before adding extras.
 */
public class DeviceUpdateCommand {
    public String type;
    public Map<String, String> extras = Collections.emptyMap();
}
