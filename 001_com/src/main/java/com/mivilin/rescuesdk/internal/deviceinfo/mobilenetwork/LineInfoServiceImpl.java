/*
 * Answers telephony queries for the line and mobile network payloads, using TelephonyManager,
 * PackageManager feature checks and SubscriptionManager. The permission-guarded getters read
 * nothing themselves. They check a device feature and return one of two things: a
 * PermissionDependentValue wrapping a method reference to a private read method plus the
 * permissions it needs, or a NotAvailableValue that yields N/A. The read methods log and rethrow
 * failures. Operator names and SIM presence are read at once, and an exception or null there
 * becomes N/A.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.mobilenetwork;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.mivilin.rescuesdk.internal.deviceinfo.PermissionDependentValue;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.slf4j.Logger;

public class LineInfoServiceImpl implements LineInfoService {

    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    private final TelephonyManager telephonyManager;
    private final PackageManager packageManager;
    private final SubscriptionManager subscriptionManager;

    @Inject
    public LineInfoServiceImpl(TelephonyManager telephonyManager, PackageManager packageManager, SubscriptionManager subscriptionManager) {
        this.telephonyManager = telephonyManager;
        this.packageManager = packageManager;
        this.subscriptionManager = subscriptionManager;
    }

    /**
     * True when the device declares the CDMA telephony feature; only getPhoneNumbers uses it.
     */
    private boolean hasCdma() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA);
    }

    /**
     * True when the device declares the telephony feature; gates network type, device ID and
     * subscriber ID.
     */
    private boolean hasTelephony() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Reads IMEI (GSM) or MEID (CDMA). Throws {@link SecurityException}.
     *
     * @return IMEI (GSM) or MEID (CDMA) as a string
     * @throws Exception if not able to read the device IMEI (GSM) or MEID (CDMA)
     */
    static String callPhoneNumbers(LineInfoServiceImpl service) throws Exception {
        // Forwards to readPhoneNumbers, so the result is the newline-separated phone number text
        // built there.
        return service.readPhoneNumbers();
    }

    /**
     * Static forwarder to readSubscriberId on the given instance, so code outside the class can
     * reach the private read.
     */
    static String callSubscriberId(LineInfoServiceImpl service) throws Exception {
        return service.readSubscriberId();
    }

    /**
     * Static forwarder to readNetworkType on the given instance, including its NOSIM check.
     */
    static String callNetworkType(LineInfoServiceImpl service) throws Exception {
        return service.readNetworkType();
    }

    /**
     * Static forwarder to readDeviceId on the given instance.
     */
    static String callDeviceId(LineInfoServiceImpl service) throws Exception {
        return service.readDeviceId();
    }

    /**
     * Passes the platform result through unchanged, null included. An exception is logged and
     * rethrown, so whoever invokes the wrapping callable sees it.
     */
    private String readDeviceId() throws Exception {
        try {
            return telephonyManager.getDeviceId();
        } catch (Exception e) {
            logger.info("Failed to get device ID.");
            throw e;
        }
    }

    /**
     * Reads IMSI (GSM) or MIN (CDMA). Throws {@link SecurityException}
     *
     * @return IMSI (GSM) or MIN (CDMA) as a string
     * @throws Exception if not able to read the device IMSI (GSM) or MIN (CDMA)
     */
    private String readSubscriberId() throws Exception {
        try {
            // Null is returned as is; only exceptions are logged and rethrown.
            return telephonyManager.getSubscriberId();
        } catch (Exception e) {
            logger.info("Failed to get subscriber ID.");
            throw e;
        }
    }

    /**
     * Reads network type. Throws {@link SecurityException}.
     *
     * @return the name of the data network type, or "NOSIM" if no SIM is present
     * @throws Exception if not able to read the data network type
     */
    private String readNetworkType() throws Exception {
        try {
            // Checked at read time, before the type lookup. An absent or unknown SIM state
            // therefore gives NOSIM even when a data network type is known.
            if (!isSimPresent()) {
                return "NOSIM";
            }

            String type;
            // May throw a SecurityException without READ_PHONE_STATE, which the catch logs and
            // rethrows. Types not listed, such as NETWORK_TYPE_NR or NETWORK_TYPE_GSM, fall to
            // N/A, while NETWORK_TYPE_UNKNOWN gives UNKNOWN.
            switch (telephonyManager.getDataNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    type = "1xRTT";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    type = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    type = "EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    type = "EHRPD";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    type = "EVDO_0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    type = "EVDO_A";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    type = "EVDO_B";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    type = "GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    type = "HSDPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    type = "HSPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    type = "HSPAP";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    type = "HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    type = "IDEN";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    type = "LTE";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    type = "UMTS";
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    type = "UNKNOWN";
                    break;
                default:
                    type = "N/A";
            }

            return type;
        } catch (Exception e) {
            logger.info("Failed to get network type.");
            throw e;
        }
    }

    /**
     * Reads phone numbers. Throws {@link SecurityException}.
     *
     * @return phone numbers as a string separated by the new line characters
     * @throws Exception if not able to read the device phone numbers
     */
    private String readPhoneNumbers() throws Exception {
        try {
            List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
            // A null list gives an empty string, not N/A and not an exception.
            if (subscriptionInfos == null) {
                return "";
            }
            StringBuilder stringBuilder = new StringBuilder();

            // Each active subscription adds one line ending in a newline, so two subscriptions
            // give "first\nsecond\n".
            for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {

                // From API level 33 the number is read through SubscriptionManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    stringBuilder.append(subscriptionManager.getPhoneNumber(subscriptionInfo.getSubscriptionId()));
                    stringBuilder.append("\n");
                } else {
                    stringBuilder.append(subscriptionInfo.getNumber());
                    stringBuilder.append("\n");
                }
            }

            return stringBuilder.toString();
        } catch (Exception e) {
            logger.info("Failed to get phone number.");
            throw e;
        }
    }

    @Override
    public PermissionDependentValue<String> getNetworkType() {
        // Only wraps the read: readNetworkType runs later, when the value's callable is invoked,
        // with READ_PHONE_STATE given as the required permission.
        if (hasTelephony()) {
            Callable<String> nwTypeCallable = this::readNetworkType;
            return new PermissionDependentValue<String>(nwTypeCallable, Manifest.permission.READ_PHONE_STATE);
        } else {
            // Without the telephony feature the value yields N/A but still carries the permission
            // name.
            return new NotAvailableValue(Manifest.permission.READ_PHONE_STATE);
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public PermissionDependentValue<String> getDeviceId() {
        if (hasTelephony()) {
            // Wrapped the same way as the network type; getDeviceId on TelephonyManager is not
            // called here.
            Callable<String> deviceIdCallable = this::readDeviceId;
            return new PermissionDependentValue<String>(deviceIdCallable, Manifest.permission.READ_PHONE_STATE);
        } else {
            return new NotAvailableValue(Manifest.permission.READ_PHONE_STATE);
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public PermissionDependentValue<String> getPhoneNumbers() {
        // Phone numbers list both READ_PHONE_STATE and READ_PHONE_NUMBERS; the same array is given
        // to the not-available branch.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS};

        // Gated on SIM presence or the CDMA feature rather than on general telephony, and this
        // check runs now, when the value is built.
        if (isSimPresent() || hasCdma()) {
            Callable<String> phoneNumberCallable = this::readPhoneNumbers;
            return new PermissionDependentValue<String>(phoneNumberCallable, permissions);
        } else {
            return new NotAvailableValue(permissions);
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public PermissionDependentValue<String> getSubscriberId() {
        if (hasTelephony()) {
            // Wrapped like the other permission-guarded reads; readSubscriberId runs only when the
            // callable is invoked.
            Callable<String> subscriberIdCallable = this::readSubscriberId;
            return new PermissionDependentValue<String>(subscriberIdCallable, Manifest.permission.READ_PHONE_STATE);
        } else {
            return new NotAvailableValue(Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public String getSimOperatorName() {
        // Starting from N/A means a thrown exception leaves N/A, and a null name is replaced
        // below; an empty string from the platform passes through.
        String result = "N/A";
        try {
            result = telephonyManager.getSimOperatorName();
        } catch (Exception e) {
            logger.info("Failed to get sim operator name.");
        }
        if (result == null) {
            result = "N/A";
        }
        return result;
    }

    /**
     * Returns {@code false} if the SIM card state is {@code SIM_STATE_UNKNOWN} or {@code SIM_STATE_ABSENT}.
     *
     * @return {@code true} if the SIM is present, {@code false} otherwise
     */
    @Override
    public boolean isSimPresent() {
        // Any state other than UNKNOWN and ABSENT counts as present, including PIN_REQUIRED and
        // NOT_READY.
        int simState = telephonyManager.getSimState();
        return !((simState == TelephonyManager.SIM_STATE_UNKNOWN)
                || (simState == TelephonyManager.SIM_STATE_ABSENT));
    }

    @Override
    public String getNetworkOperatorName() {
        // Uses the same fallback as getSimOperatorName: exceptions and null both give N/A, so
        // L1MobileNetworkActionData.create can call equalsIgnoreCase on the result.
        String result = "N/A";
        try {
            result = telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            logger.info("Failed to get network operator name.");
        }
        if (result == null) {
            result = "N/A";
        }

        return result;
    }

}
