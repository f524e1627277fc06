/*
 * Event that carries a hardware-info blob, with a toString that renders the base event fields plus
 * the decoded blob as JSON-like text for logging.
 */
package com.avast.android.burger.event;

import com.avast.android.burger.util.LH;
import com.avast.android.partner.common.proto.HardwareInfo;

import java.io.IOException;

public final class DeviceInfoEvent extends TemplateBurgerEvent {

    /**
     * A two-part type whose first element is not 0, so the template constructor leaves it
     * unchanged.
     */
    public static final int[] EVENT_TYPE = new int[]{28, 1};

    public DeviceInfoEvent(Builder builder) {
        super(builder);
    }

    @Override
    public String toString() {
        // Base fields without the burgerEvent wrapper, with the opening braces inserted in front
        // afterwards.
        StringBuilder json = EventUtils.eventToJson(mEvent, false);
        json.insert(0, "{\"deviceInfoEvent\": {");

        // The blob type is written as the constant 1, not read from the event.
        json.append(", \"blobType\":").append(1).append(',');

        json.append("\"blob\": {");
        try {
            // If decoding throws IOException, the fields written so far stay in place and the
            // closing braces below are still appended.
            HardwareInfo hardwareInfo = HardwareInfo.ADAPTER.decode(mEvent.blob);
            json.append("\"model\": \"").append(hardwareInfo.getDeviceModel()).append('"').append(',');
            json.append("\"brand\": \"").append(hardwareInfo.getBrand()).append('"').append(',');
            json.append("\"manufacturer\": \"").append(hardwareInfo.getManufacturer()).append('"').append(',');
            json.append("\"buildDate\": ").append(hardwareInfo.getBiosInstallDate()).append(',');
            json.append("\"cpuName\": \"").append(hardwareInfo.getCpuName()).append('"').append(',');
            json.append("\"cpuPhysicalCount\": ").append(hardwareInfo.getCpuPhysicalCount()).append(',');
            json.append("\"cpuVirtualCount\": ").append(hardwareInfo.getCpuVirtualCount()).append(',');
            json.append("\"cpuFrequency\": ").append(hardwareInfo.getCpuFrequency()).append(',');
            json.append("\"ram\": \"").append(hardwareInfo.getRam()).append("MB").append('"').append(',');
            json.append("\"screenWidth\": ").append(hardwareInfo.getScreenWidth()).append(',');
            json.append("\"screenHeight\": ").append(hardwareInfo.getScreenHeight());
        } catch (IOException e) {
            LH.log.debugException(e, "Unable to parse own blob");
        }
        json.append('}');

        // Closes the deviceInfoEvent object and the outer object.
        json.append("}}");

        return json.toString();
    }

}
