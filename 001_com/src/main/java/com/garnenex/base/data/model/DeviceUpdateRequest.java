package com.garnenex.base.data.model;

import java.util.HashMap;

/**
 * The device update sent to the backend: the fields each contributor puts, sent as one JSON object.
 */
public class DeviceUpdateRequest extends HashMap<String, Object> {
}
