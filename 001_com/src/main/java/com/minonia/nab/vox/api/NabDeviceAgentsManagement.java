/*
 * Keeps one device agent registered on the server for this device and keeps its push token
 * current. The constructor loads the last confirmed address token and a pending push token from
 * the "GeneralPref" preferences. isDeviceAgentExist first fetches the agent at the selected URL
 * and, if found, sends any pending push token. Otherwise it searches the agent list for deviceId
 * and stores the matching agent's URI as selected. createDeviceAgent registers a new agent with a
 * key from the device management service and the pending token, then stores the returned URL. All
 * persistence goes through urlsManagement.savePreference.
 */
package com.minonia.nab.vox.api;

import android.content.Context;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.retrofit.NabRetrofitFactory;
import com.minonia.nab.vox.retrofit.model.deviceagent.DeviceAgentDataModel;
import com.minonia.nab.vox.retrofit.model.deviceagent.DeviceAgentModel;
import com.minonia.nab.vox.retrofit.model.deviceagent.DeviceAgentsModel;
import com.minonia.nab.vox.sdk.SyncAuthenticationProxy;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Class used to manage the device agent for the device.
 */
public class NabDeviceAgentsManagement {

    public final Log log;
    public final Context context;
    public final NabRetrofitFactory retrofitFactory;
    /**
     * Only the push token update block in isDeviceAgentExist takes this lock.
     */
    public final Object lock = new Object();
    public final String deviceId;
    /**
     * Last push token confirmed on the server, persisted as "nabApiAddressToken". It is null when
     * none is saved.
     */
    public String addressToken;
    /**
     * Token still waiting to be sent. It is cleared in memory and in preferences once an update or
     * a creation succeeds, and saved again when an update does not go through.
     */
    public String pushToken;
    public final NabApiUrlsManagement urlsManagement;
    public final DeviceTools deviceTools;

    public NabDeviceAgentsManagement(Context ncs, Log log, NabRetrofitFactory rF, NabApiUrlsManagement urlsManagement, String deviceId, DeviceTools deviceTools) {
        context = ncs;
        this.log = log;
        this.deviceTools = deviceTools;
        retrofitFactory = rF;
        this.urlsManagement = urlsManagement;
        this.deviceId = deviceId;
        ((LogImpl) log).debug("NabDeviceAgentsManagement", "> readPref");
        ((LogImpl) urlsManagement.log).debug("NabApiUrlsManagement", "> readPref %s", "nabApiAddressToken");
        // Both tokens are read through urlsManagement's context and default to null when their
        // keys are absent.
        addressToken = urlsManagement.context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).getString("nabApiAddressToken", null);
        ((LogImpl) urlsManagement.log).debug("NabApiUrlsManagement", "> readPref %s", "nabApiPushToken");
        pushToken = urlsManagement.context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).getString("nabApiPushToken", null);
    }

    /**
     * Returns true when the agent at the saved URL can be fetched, or when the agent list at
     * the user's device agent URL holds one whose device id matches deviceId ignoring case; that agent's URI is
     * then saved as the selected URL. Returns false when neither lookup finds one.
     */
    public final boolean isDeviceAgentExist() throws NabApiException
    {
        ((LogImpl) log).debug("NabDeviceAgentsManagement", "isDeviceAgentExist");
        ((LogImpl) log).debug("NabDeviceAgentsManagement", "isDeviceAgentExistOnServer");
        // Stays null when the selected URL is empty, when the call returns no body, or when it
        // fails with error type 10. Each of these cases falls through to the list lookup.
        DeviceAgentModel deviceAgent = null;

        if(!TextUtils.isEmpty(urlsManagement.selectedDeviceAgentUrl)) {
            String deviceAgentUrl = urlsManagement.selectedDeviceAgentUrl;
            LogImpl factoryLog = (LogImpl) retrofitFactory.log;
            factoryLog.debug("NabRetrofitFactory", "getDeviceAgent");
            try {
                Call<DeviceAgentModel> call = retrofitFactory.restApi.getDeviceAgent(
                        ((SyncAuthenticationProxy) retrofitFactory.authenticationProxy).buildAuthHeaders(), deviceAgentUrl, "json");
                factoryLog.debug("NabRetrofitFactory", "getDeviceAgent call.execute ");
                deviceAgent = (DeviceAgentModel) retrofitFactory.runCall(call).body();
            } catch (NabApiException e) {
                // Error type 10 leaves the device agent unset, any other error is propagated
                if (e.errorType != 10) {
                    factoryLog.error("NabRetrofitFactory", "getDeviceAgent, NabApiException", e);
                    throw e;
                }
            }
            if (deviceAgent == null) {
                ((LogImpl) log).debug("NabDeviceAgentsManagement", "isDeviceAgentExistOnServer deviceAgent is null");
            }
        } else {
            ((LogImpl) log).debug("NabDeviceAgentsManagement", "isDeviceAgentExistOnServer url is empty");
        }

        // A found agent makes the method return true, even if the token update below does not
        // succeed.
        if (deviceAgent != null) {
            // Try to access to update his push token if needed.
            if(!TextUtils.isEmpty(pushToken)) {
                // Copied once, so the comparison and the saves inside the lock all use the same
                // value.
                String newAddressToken = pushToken;
                ((LogImpl) log).debug("NabDeviceAgentsManagement", "updateDeviceAgent");
                synchronized (lock) {
                    // Example: a pending "AbC" with addressToken "abc" makes no call and leaves
                    // pushToken pending.
                    if(TextUtils.isEmpty(newAddressToken) || newAddressToken.equalsIgnoreCase(addressToken)) {
                        ((LogImpl) log).debug("NabDeviceAgentsManagement", "updateDeviceAgent - push token: %s or this push token already on server", newAddressToken);
                    } else {
                        // Starts true, so the finally block saves the token again when the
                        // selected URL is empty or updateDeviceAgent throws.
                        boolean hasNotToUpdatePushToken = true;
                        try {
                            if (!TextUtils.isEmpty(urlsManagement.selectedDeviceAgentUrl)) {

                                DeviceAgentModel agentModel = new DeviceAgentModel(newAddressToken);
                                DeviceAgentDataModel dataModel = new DeviceAgentDataModel(agentModel);
                                // If this throws, the flag stays true. The finally block keeps the
                                // token, and the exception leaves isDeviceAgentExist.
                                retrofitFactory.updateDeviceAgent(urlsManagement.selectedDeviceAgentUrl, dataModel);
                                hasNotToUpdatePushToken = false;

                                ((LogImpl) log).debug("NabDeviceAgentsManagement", "updateDeviceAgent succeed");
                                // On success the token moves from pending to confirmed, in memory
                                // and in preferences.
                                addressToken = newAddressToken;
                                urlsManagement.savePreference("nabApiAddressToken", newAddressToken);
                                pushToken = null;
                                urlsManagement.savePreference("nabApiPushToken", null);

                            }
                        } finally {
                            if (hasNotToUpdatePushToken) {
                                ((LogImpl) log).debug("NabDeviceAgentsManagement", "updateDeviceAgent failed, we persist push token");
                                // pushToken already holds this value here, so the save only
                                // rewrites it into preferences.
                                pushToken = newAddressToken;
                                urlsManagement.savePreference("nabApiPushToken", newAddressToken);
                            }
                        }
                    }
                }
            }

            return true;
        } else {
            List<DeviceAgentModel> deviceAgents;
            DeviceAgentModel deviceAgentTmp = null;
            LogImpl factoryLog = (LogImpl) retrofitFactory.log;
            factoryLog.debug("NabRetrofitFactory", "getListDeviceAgents");
            // This lookup uses the user's deviceAgentUrl rather than the selected URL. A
            // NabApiException here, including type 10, is not caught.
            HashMap headers = ((SyncAuthenticationProxy) retrofitFactory.authenticationProxy).buildAuthHeaders();
            Call<List<DeviceAgentModel>> call = retrofitFactory.restApi.getListDeviceAgents(headers, urlsManagement.deviceAgentUrl, "json");
            factoryLog.debug("NabRetrofitFactory", "getListDeviceAgents call.execute ");
            List<DeviceAgentModel> deviceAgentsOnServer = (List<DeviceAgentModel>) retrofitFactory.runCall(call).body();
            // A null body leaves the model's list unset, and the null check below handles that.
            DeviceAgentsModel agentsModel = new DeviceAgentsModel();
            if (deviceAgentsOnServer != null) {
                factoryLog.debug("NabRetrofitFactory", "getListDeviceAgents call.execute callback.onSuccess");
                agentsModel.setDeviceAgents(deviceAgentsOnServer);
            }
            deviceAgents = agentsModel.getDeviceAgents();
            // An empty deviceId or an empty list skips the search and returns false. Otherwise the
            // first agent whose device id matches ignoring case wins: deviceId "ab12" matches an
            // agent reporting "AB12", and agents with a null device id never match.
            if (!TextUtils.isEmpty(deviceId) && deviceAgents != null && !deviceAgents.isEmpty()) {
                for (DeviceAgentModel deviceAgentOnServer : deviceAgents) {
                    if (deviceId.equalsIgnoreCase(deviceAgentOnServer.getDeviceId())) {
                        deviceAgentTmp = deviceAgentOnServer;
                        break;
                    }
                }
            } else {
                ((LogImpl) log).debug("NabDeviceAgentsManagement", "isDeviceAgentExist deviceId is empty");
            }
            if (deviceAgentTmp == null) {
                ((LogImpl) log).debug("NabDeviceAgentsManagement", "isDeviceAgentExist deviceAgentOnServer is null");
                return false;
            } else {
                String selectedUrl = deviceAgentTmp.getUri();
                ((LogImpl) urlsManagement.log).debug("NabApiUrlsManagement", "setNabApiUrlSelectedDeviceAgent");
                // Stored in memory and in preferences, so the next call can fetch this agent
                // directly through the selected URL branch.
                urlsManagement.selectedDeviceAgentUrl = selectedUrl;
                urlsManagement.savePreference("nabApiUrlSelectedDeviceAgent", selectedUrl);
                return true;
            }
        }
    }

    /**
     * Create the device agent.
     *
     * @return true if the device agent was successfully created.
     */
    public final boolean createDeviceAgent() throws NabApiException {
        ((LogImpl) log).debug("NabDeviceAgentsManagement", "createDeviceAgent");
        try {
            String encryptedKey = deviceTools.buildVoxKey(context, log);
            // The device key comes from the device management service; the agent model carries
            // this object's pending push token.
            String deviceKey = retrofitFactory.getDevicekey(urlsManagement.dmServiceUrl, encryptedKey);
            DeviceAgentModel model = new DeviceAgentModel(context.getPackageName(), deviceKey, deviceId, pushToken);
            DeviceAgentDataModel dataModel = new DeviceAgentDataModel(model);
            // Returns the URL of the new agent, which may be null or empty.
            String deviceAgentUrl = retrofitFactory.createDeviceAgent(urlsManagement.deviceAgentUrl, dataModel);

            if(!TextUtils.isEmpty(deviceAgentUrl)){
                ((LogImpl) log).debug("NabDeviceAgentsManagement", "createDeviceAgent - device agent created");
                // The pending token was sent with the creation, so it is cleared.
                pushToken = null;
                urlsManagement.savePreference("nabApiPushToken", null);
                ((LogImpl) urlsManagement.log).debug("NabApiUrlsManagement", "setNabApiUrlSelectedDeviceAgent");
                urlsManagement.selectedDeviceAgentUrl = deviceAgentUrl;
                urlsManagement.savePreference("nabApiUrlSelectedDeviceAgent", deviceAgentUrl);
                return true;
            }
        } catch (NabApiException e) {
            ((LogImpl) log).error("NabDeviceAgentsManagement", "createDeviceAgent NabApiException: ", e);
            // With error type 4, neither the selected URL nor pushToken is changed. Any other type
            // propagates.
            if (e.errorType == 4) {
                // an already existing device agent is treated as success
                ((LogImpl) log).debug("NabDeviceAgentsManagement", "createDeviceAgent - device agent already created");
                return true;
            } else {
                throw e;
            }
        }

        // Reached only when the server returned no agent URL. pushToken then stays pending.
        return false;
    }
}
