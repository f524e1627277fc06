package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.Locale;

import org.slf4j.Logger;

/**
 * Builds the gateway login text message.
 */
public class LoginRequest {

    /**
     * Sent as the OSLMI field of every login message.
     */
    private static final int OS_LMI = 9;

    private static final String LOGIN_TEMPLATE =
            "RESCUE CTRL %s\n" +
            "LOGON\n" +
            "-NICK:%s\n" +
            "-COMPUTERID:%s\n" +
            "-VER:1.00.532\n" +
            "-OSLMI:%d\n" +
            "-DEVICETYPE:%s\n" +
            "-OSSPEC:%d\n" +
            "-DONE\n";

    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    private String rescueCtrl;

    private String nick;

    private String computerId;

    private int osSpec;

    private String deviceType;

    /**
     * Constructs a gateway login command.
     *
     * @param rescueCtrl  value of the RESCUE CTRL line
     * @param nick        value of the NICK field
     * @param computerId  value of the COMPUTERID field
     * @param deviceName  the device name, normalized into the DEVICETYPE field
     * @param osVersion   the OS version, encoded into the OSSPEC field
     */
    public LoginRequest(String rescueCtrl, String nick, String computerId, String deviceName, String osVersion) {
        this.rescueCtrl = rescueCtrl;
        this.nick = nick;
        this.computerId = computerId;
        this.deviceType = toDeviceType(deviceName);
        this.osSpec = computeOsSpec(osVersion);
    }

    private int computeOsSpec(String osVersion) {
        String formatVersion = osVersion.replaceAll("([^0-9]+)", ".");
        logger.info("OS version: {}", formatVersion);
        String[] split = formatVersion.split("\\.");
        int[] dec = new int[] { 0, 0, 0, 0 };

        // A version with a single number, such as "8", leaves all four parts zero.
        if (split.length >= 2) {
            try {
                for (int i = 0; i < dec.length && i < split.length; i++) {
                    dec[i] = Integer.valueOf(split[i]);
                }
            } catch (NumberFormatException e) {
                logger.warn("Versions number format exception: {}", formatVersion);
            }
        }

        // Packs the parts into 0x7f, then 4, 4 and 4 bits, then 12 bits. For example "4.4.2" gives
        // 0x7f442000. Higher bits are masked off, so a major version of 16 encodes as 0.
        int osSpec = 0x7f000000
                | ((dec[0] & 15) << 20)
                | ((dec[1] & 15) << 16)
                | ((dec[2] & 15) << 12)
                | (dec[3] & 4095);

        logger.debug("Composed OSSpec: {}", osSpec);
        return osSpec;
    }

    private String toDeviceType(String unformatted) {
        // Replaces each non-word character except newline with an underscore, so "Pixel 3a XL"
        // becomes "pixel_3a_xl".
        String deviceType = unformatted.replaceAll("[^\\w\\n]", "_");
        return deviceType.toLowerCase(Locale.US);
    }

    @Override
    public String toString() {
        // Locale.US keeps the %d fields in ASCII digits whatever the default locale is.
        return String.format(Locale.US, LOGIN_TEMPLATE, rescueCtrl, nick, computerId, OS_LMI, deviceType, osSpec);
    }
}
