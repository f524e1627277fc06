/*
 * Builds the mobile network chat payload from a LineInfoService and a SignalService in the static
 * create factory. The current operator is always set, while the home operator is set only when it
 * differs from the current one, ignoring case. Network type comes straight from the line service.
 * Signal strength comes from SignalService when a SIM is present; otherwise it is a value whose
 * callable yields NOSIM.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.DontSendIfDefault;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;
import com.mivilin.rescuesdk.internal.deviceinfo.PermissionDependentValue;

import java.util.concurrent.Callable;

@Line("LINE")
public class L1MobileNetworkActionData extends ChatActionData {

    @Line("CURRENTOPERATOR")
    String currentOperator;

    @DontSendIfDefault
    @Line("HOMEOPERATOR")
    String homeOperator;

    @Line("CURRENTSYSTEMTYPE")
    PermissionDependentValue<String> currentSystemType;

    @Line("SIGNALSTRENGTH")
    PermissionDependentValue<String> signalStrength;

    public static L1MobileNetworkActionData create(LineInfoService lineInfoService, SignalService signalService) {
        String currentOperator = lineInfoService.getNetworkOperatorName();
        String homeOperator = lineInfoService.getSimOperatorName();

        L1MobileNetworkActionData data = new L1MobileNetworkActionData();
        data.currentOperator = currentOperator;
        // Needs a non-null current operator; LineInfoServiceImpl substitutes N/A for null. For
        // example, "Op" against "OP" leaves homeOperator null.
        if (!currentOperator.equalsIgnoreCase(homeOperator)) {
            data.homeOperator = homeOperator;
        }
        data.currentSystemType = lineInfoService.getNetworkType();

        // The SIM check happens now, while the data is built, not when the signal value is later
        // read.
        if (lineInfoService.isSimPresent()) {
            data.signalStrength = signalService.getSignalStrength();
        } else {
            // Built with no permission arguments; its callable returns the constant NOSIM.
            data.signalStrength = new PermissionDependentValue<String>(noSimCallable());
        }

        return data;
    }

    /**
     * Returns the same NOSIM text that the no-SIM callable yields.
     */
    static String getNoSimStatus() {
        return "NOSIM";
    }

    private static Callable<String> noSimCallable() {
        return new Callable<String>() {
            @Override
            public String call() throws Exception {
                return "NOSIM";
            }
        };
    }

}
