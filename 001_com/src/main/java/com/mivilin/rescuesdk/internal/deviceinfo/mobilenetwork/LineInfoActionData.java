/*
 * Extends the basic line payload with the device ID (stored under SUBSCRIBERNUMBER), the network
 * type and the current operator name. Failures while getting the last two are logged and leave the
 * field null without stopping the fill.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import com.mivilin.rescuesdk.internal.deviceinfo.DontSendIfDefault;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;
import com.mivilin.rescuesdk.internal.deviceinfo.PermissionDependentValue;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

@DontSendIfDefault
public class LineInfoActionData extends BasicLineInfoActionData {

    @Line("SUBSCRIBERNUMBER")
    PermissionDependentValue<String> subscriberNumber;

    @Line("CURRENTSYSTEMTYPE")
    PermissionDependentValue<String> currentSystemType;

    @Line("CURRENTOPERATOR")
    String currentOperator;

    private Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    @Override
    public LineInfoActionData fillFrom(LineInfoService lineInfoService) {
        // The parent fills phoneNumber and serialNumber before the extra fields.
        super.fillFrom(lineInfoService);

        // Stores the device ID under the SUBSCRIBERNUMBER key.
        subscriberNumber = lineInfoService.getDeviceId();

        try {
            // A failure here leaves currentSystemType null and still lets the operator name be
            // filled below.
            currentSystemType = lineInfoService.getNetworkType();
        } catch (Exception e) {
            logger.info("Failed to get network type.");
        }

        try {
            // On failure currentOperator stays null, and the partly filled data is still returned.
            currentOperator = lineInfoService.getNetworkOperatorName();
        } catch (Exception e) {
            logger.info("Failed to get network name.");
        }

        return this;
    }

}
