/*
 * Creates sync data connectors and their parameter objects from a numeric connector type. Types
 * map to config names through connectorNames (2 to "contact", 1 to "syncaccount"), and each name
 * selects that connector's config map inside connectorConfigs. newConnector instantiates the class
 * named by that map's "value" entry by reflection and initializes it with the shared
 * accountController. The constructor does not set accountController, so it must be assigned before
 * the call. newConnectorParameters builds the matching parameter object, choosing device- and
 * locale-dependent contact options for type 2.
 */
package com.minonia.nab.vox.sync.connector;


import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.devices.android.AndroidDevice;
import com.minonia.nab.vox.sync.engine.engineclient.IDataConnector;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.TPimConnectorParameters;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BConnectorFactory {
    public final Log log;
    public final DeviceTools deviceTools;
    public AccountController accountController;
    /**
     * Keyed by connector name; each value is cast to a Map of that connector's settings, so an
     * entry of another type causes a ClassCastException on lookup.
     */
    public final HashMap connectorConfigs;
    public final SparseArray connectorNames;

    public BConnectorFactory(HashMap a_ConfigParams, Log a_log, DeviceTools deviceTools) {
        this.log = a_log;
        this.deviceTools = deviceTools;
        this.connectorConfigs = a_ConfigParams;
        this.connectorNames = new SparseArray();
        this.connectorNames.put(2, "contact");
        this.connectorNames.put(1, "syncaccount");
    }
    
    /**
     * Resolves type to name, then name to config map. An unregistered type, or a name with no
     * entry, yields null; type 2 returns connectorConfigs.get("contact").
     */
    public final Map getConnectorConfig(int type) {
        Map map = null;
        String name = (String) this.connectorNames.get(type);
        if (name != null && name.length() > 0) {
            map = (Map) this.connectorConfigs.get(name);
        }
        return map;
    }
    
    public final IDataConnector newConnector(int a_ConnectorId, Context a_Context) throws SyncException {
        IDataConnector connector = null;
        Log connectorLog = this.log;
        Map configValues = getConnectorConfig(a_ConnectorId);
        String connectorClassName = (String) this.connectorNames.get(a_ConnectorId);
        if (connectorClassName != null && connectorClassName.length() > 0) {
            configValues = (Map) this.connectorConfigs.get(connectorClassName);
            if (configValues != null && configValues.get("value") != null) {
                boolean success = false;
                try {
                    // The "value" entry must name a class with an accessible no-argument
                    // constructor. Any caught failure leaves connector null and success false, so
                    // the method returns null after logging.
                    connector = (IDataConnector) Class.forName((String) configValues.get("value")).newInstance();
                    success = true;
                } catch (IllegalAccessException e) {
                    ((LogImpl) this.log).error("NabCoreServices", "BConnectorFactory - IllegalAccessException : ", e, new Object[0]);
                } catch (InstantiationException e) {
                    ((LogImpl) this.log).error("NabCoreServices", "BConnectorFactory - InstantiationException : ", e, new Object[0]);
                } catch (ClassNotFoundException e) {
                    ((LogImpl) this.log).error("NabCoreServices", "BConnectorFactory - ClassNotFoundException : ", e, new Object[0]);
                }
                if (success) {
                    // The connector receives the account controller under "AC" and an explicit
                    // null under "PF"; a null accountController field is passed on as null.
                    HashMap a_ConfigParams = new HashMap(2);
                    a_ConfigParams.put("AC", this.accountController);
                    a_ConfigParams.put("PF", null);
                    connector.initialize(a_Context, connectorLog, a_ConnectorId, configValues, a_ConfigParams);
                }
                if (!success) {
                    ((LogImpl) this.log).warn("NabCoreServices", "BConnectorFactory - newConnector FAILED", new Object[0]);
                }
            } else {
                ((LogImpl) this.log).warn("NabCoreServices", "BConnectorFactory - newConnector invalid config param", new Object[0]);
            }
            return connector;
        }
        ((LogImpl) this.log).warn("NabCoreServices", "BConnectorFactory - newConnector unknown connector name", new Object[0]);
        return connector;
    }

    public final TConnectorParameters newConnectorParameters(int a_ConnectorId, Context a_Context, boolean allowEmptyValues, Map p) {
        boolean extendedFields;
        // Any type other than 1 or 2 is logged and returns null.
        switch (a_ConnectorId){
            case 2 :
                this.deviceTools.getClass();
                String buildManufacturer = Build.MANUFACTURER;
                String manufacturer = (buildManufacturer == null ? "" : buildManufacturer).toLowerCase(Locale.ROOT);
                String model = DeviceTools.getModel();
                // The HTC launcher lookup is done once and cached
                if (!AndroidDevice.htcLauncherChecked) {
                    // The flag is set before the lookup, and both flags are static. The result is
                    // computed once and shared by every factory in the process.
                    AndroidDevice.htcLauncherChecked = true;
                    PackageManager packageManager = a_Context.getPackageManager();
                    try {
                        packageManager.getPackageInfo("com.htc.launcher", 0);
                        AndroidDevice.htcLauncherInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        AndroidDevice.htcLauncherInstalled = false;
                    }
                }
                // Branch order decides the result. An installed HTC launcher disables extended
                // fields before the manufacturer is examined, and Sony or semc devices disable
                // them regardless of locale. Every other branch enables them only when the default
                // locale equals fr_FR or plain fr. A Samsung device in fr_FR gets true, while one
                // in fr_CA or en_US gets false.
                if (AndroidDevice.htcLauncherInstalled) {
                    extendedFields = false;
                } else if (manufacturer.equalsIgnoreCase("samsung") || manufacturer.contains("samsung")) {
                    extendedFields = Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH);
                } else if (model.equalsIgnoreCase("nexus one") || model.contains("nexus one")) {
                    extendedFields = Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH);
                } else if (manufacturer.contains("sony") || manufacturer.contains("semc")) {
                    extendedFields = false;
                } else {
                    extendedFields = Locale.getDefault().equals(Locale.FRANCE) || Locale.getDefault().equals(Locale.FRENCH);
                }
                // The base constructor parses its flags from p; allowEmptyValues comes from the
                // caller, not from p.
                TPimConnectorParameters p2 = new TPimConnectorParameters(p);
                p2.preferExtendedFields = extendedFields;
                p2.allowEmptyValues = allowEmptyValues;
                return p2;
            case 1 :
                return new TConnectorParameters(p);
            default :
                ((LogImpl) this.log).info("NabCoreServices", "BConnectorFactory - newConnectorParameter: undeclared database " + a_ConnectorId, new Object[0]);
                break;
        }

        return null;
    }

}
