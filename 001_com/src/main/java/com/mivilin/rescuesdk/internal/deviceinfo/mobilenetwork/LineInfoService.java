package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import com.mivilin.rescuesdk.internal.deviceinfo.PermissionDependentValue;

/**
 * The PermissionDependentValue getters return a wrapper at once, and the phone is read only when
 * getValue runs. That is where a missing permission shows up. The String getters fall back to
 * "N/A" instead of throwing. isSimPresent treats every state except unknown and absent as present.
 */
public interface LineInfoService {

    /**
     * Gets the current data network type of the device. Throws {@link SecurityException} if there
     * is no READ_PHONE_STATE permission. Only {@link PermissionDependentValue#getValue()} may throw
     * Exception. Returns "N/A" if there is no telephony feature.
     *
     * @return a {@code PermissionDependentValue} object with the network type in case of success,
     * a value of "N/A" if the device has no telephony feature
     */
    PermissionDependentValue<String> getNetworkType();

    /**
     * Gets device id. Throws {@link SecurityException} if there is no READ_PHONE_STATE permission.
     * Only {@link PermissionDependentValue#getValue()} may throw Exception. Returns "N/A" if there
     * is no telephony feature.
     *
     * @return a {@code PermissionDependentValue} object with the device id in case of success,
     * a value of "N/A" if the device has no telephony feature
     */
    PermissionDependentValue<String> getDeviceId();

    /**
     * Gets phone number. Throws {@link SecurityException}. Only
     * {@link PermissionDependentValue#getValue()} may throw Exception. Returns "N/A" if the
     * device has no SIM and no CDMA telephony feature.
     *
     * @return a {@code PermissionDependentValue} object with the phone number in case of success,
     * a value of "N/A" if the device has no SIM and no CDMA feature
     */
    PermissionDependentValue<String> getPhoneNumbers();

    /**
     * Gets subscriber id. Throws {@link SecurityException} if there is no READ_PHONE_STATE
     * permission. Only {@link PermissionDependentValue#getValue()} may throw Exception. Returns
     * "N/A" if there is no telephony feature.
     *
     * @return a {@code PermissionDependentValue} object with the subscriber id in case of success,
     * a value of "N/A" if the device has no telephony feature
     */
    PermissionDependentValue<String> getSubscriberId();

    /**
     * Gets the name of the operator of the installed SIM card.
     *
     * @return the operator name on success, "N/A" otherwise
     */
    String getSimOperatorName();

    /**
     * {@code false} if the SIM card state is {@code SIM_STATE_UNKNOWN} or {@code SIM_STATE_ABSENT}.
     *
     * @return {@code true} if the SIM is present, {@code false} otherwise
     */
    boolean isSimPresent();

    /**
     * Gets the name of the operator of the network to which the mobile device is connected.
     *
     * @return the operator name on success, "N/A" otherwise
     */
    String getNetworkOperatorName();

}
