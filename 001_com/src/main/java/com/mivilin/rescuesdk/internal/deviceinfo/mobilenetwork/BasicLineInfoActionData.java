/*
 * Holds phone number and serial number values as PermissionDependentValue fields. fillFrom takes
 * both from a LineInfoService and returns this for subclasses and callers to chain.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;
import com.mivilin.rescuesdk.internal.deviceinfo.PermissionDependentValue;

@Line("LINE")
public class BasicLineInfoActionData extends ChatActionData {

    @Line("PHONENUMBER")
    PermissionDependentValue<String> phoneNumber;

    @Line("SERIALNUMBER")
    PermissionDependentValue<String> serialNumber;

    public BasicLineInfoActionData fillFrom(LineInfoService lineInfoService) {
        phoneNumber = lineInfoService.getPhoneNumbers();
        // The SERIALNUMBER field receives the subscriber ID value from the line service.
        serialNumber = lineInfoService.getSubscriberId();

        return this;
    }

}
