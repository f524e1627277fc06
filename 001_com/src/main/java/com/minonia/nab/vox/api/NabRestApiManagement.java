/*
 * Makes sure the service URLs and a device agent are set up, and can wipe that setup again. init
 * first checks apiUrlsManagement. If it is not configured, it makes three calls in order:
 * deployment URLs, then user root, then user services, which needs the root URI. It copies three
 * URLs into apiUrlsManagement's fields and persists them with savePreferences. It then creates a
 * device agent only if none exists. clean nulls the URL fields and removes the matching keys, plus
 * two token keys, from the "GeneralPref" preferences.
 */
package com.minonia.nab.vox.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.nab.vox.retrofit.NabRetrofitFactory;
import com.minonia.nab.vox.retrofit.model.UrlsDeploymentModel;
import com.minonia.nab.vox.retrofit.model.UrlsModel;
import com.minonia.nab.vox.retrofit.model.UserRootModel;
import com.minonia.nab.vox.retrofit.model.servicesuser.ServicesUserModel;
import com.minonia.nab.vox.retrofit.model.servicesuser.UserUrisModel;

import java.util.HashMap;

public class NabRestApiManagement {

   public NabApiUrlsManagement apiUrlsManagement;
   public NabDeviceAgentsManagement deviceAgentsManagement;
   public Log log;

   /**
    * A NabApiException of type 2 or 9 is rethrown to the caller. Any other type is logged and init
    * returns early, so the device agent step never runs in that case.
    */
   public final void init() throws NabApiException {
      String loggingTag = "NabRestApiManagement";
      Object[] noParam = new Object[]{};

      log.d(loggingTag, "init", noParam);

      if (!apiUrlsManagement.isConfigured()) {
         // retrieve the NAB API urls from the server and persist them
         String urlsTag = "NabApiUrlsManagement";
         NabRetrofitFactory retrofitFactory = apiUrlsManagement.retrofitFactory;
         Log urlsLog = apiUrlsManagement.log;

         urlsLog.d(urlsTag, "retrievalNabApiUrls", noParam);

         if (!apiUrlsManagement.isConfigured()) {
            urlsLog.d(urlsTag, "retrievalNabApiUrls retrieval NabApiUrls");
            try {
               // Each null result below is thrown as type 9, so a missing model always reaches the
               // caller instead of being swallowed.
               UrlsDeploymentModel deploymentModel = retrofitFactory.getDeploymentUrls();
               if (deploymentModel == null) {
                  throw new NabApiException(urlsLog, "no urls deployement", 9);
               }
               // The URI in this response is the URL passed to getServicesUser, so this call must
               // come first and an empty URI is rejected.
               UserRootModel userRootModel = retrofitFactory.getUserRoot();
               if (userRootModel == null || TextUtils.isEmpty(userRootModel.getUri())) {
                  throw new NabApiException(urlsLog, "root user directory", 9);
               }
               ServicesUserModel servicesUserModel = retrofitFactory.getServicesUser(userRootModel.getUri());
               if (servicesUserModel == null) {
                  throw new NabApiException(urlsLog, "no user service", 9);
               }
               UrlsModel urlsModel = deploymentModel.getUrls();
               if (urlsModel == null) {
                  throw new NabApiException(urlsLog, "no model urls", 9);
               }
               UserUrisModel userUrisModel = servicesUserModel.getUserUris();
               if (userUrisModel == null) {
                  throw new NabApiException(urlsLog, "no user model uris", 9);
               }
               // The fields are written before isConfigured is checked again. If that check still
               // fails, the values stay in memory but are not saved, and init returns without
               // reaching the device agent step.
               apiUrlsManagement.syncMlServiceUrl = urlsModel.getSyncMlServiceUrl();
               apiUrlsManagement.dmServiceUrl = urlsModel.getDmServiceUrl();
               apiUrlsManagement.deviceAgentUrl = userUrisModel.getDeviceAgent();

               if (!apiUrlsManagement.isConfigured()) {
                  urlsLog.d(urlsTag, "retrievalNabApiUrls NabApiUrls not retrieved", noParam);
                  return;
               }

               // These keys are the ones clean removes. If a key is renamed here, clean must be
               // changed too or the old value will survive a clean.
               HashMap<String, String> urls = new HashMap<>();
               urls.put("nabApiUrlDeviceAgent", apiUrlsManagement.deviceAgentUrl);
               urls.put("nabApiUrlDmService", apiUrlsManagement.dmServiceUrl);
               urls.put("nabApiUrlSyncMlService", apiUrlsManagement.syncMlServiceUrl);
               apiUrlsManagement.savePreferences(urls);

               urlsLog.d(urlsTag, "retrievalNabApiUrls NabApiUrls retrieved and persist", noParam);
            } catch (NabApiException e) {
               urlsLog.e(urlsTag, "retrievalNabApiUrls NabApiException: ", e);
               int errorType = e.errorType;
               if (errorType == 2 || errorType == 9) {
                  throw e;
               }
               return;
            }
         } else {
            urlsLog.d(urlsTag, "retrievalNabApiUrls NabApiUrls already retrieved");
         }
      }

      String agentsTag = "NabDeviceAgentsManagement";
      NabDeviceAgentsManagement agents = deviceAgentsManagement;

      agents.log.d(agentsTag, "manageDeviceAgent", noParam);

      // The existence check and the creation run under one lock on the agents object, so two
      // callers locking it cannot both see no agent and both create one.
      synchronized (agents) {
         if (!agents.isDeviceAgentExist()) {
            agents.log.d(agentsTag, "manageDeviceAgent - create device agent", noParam);
            agents.createDeviceAgent();
         } else {
            agents.log.d(agentsTag, "manageDeviceAgent - device agent already created", noParam);
         }
      }

   }

   public final void clean() {
      String loggingTag = "NabRestApiManagement";
      Object[] noParam = new Object[]{};

      log.d(loggingTag, "clean", noParam);

      // clear the NAB API urls held in memory and in the preferences
      String urlsTag = "NabApiUrlsManagement";
      Log urlsLog = apiUrlsManagement.log;

      urlsLog.d(urlsTag, "clearNabUrlPreferences", noParam);

      // selectedDeviceAgentUrl is cleared as well, even though init never sets it.
      apiUrlsManagement.selectedDeviceAgentUrl = null;
      apiUrlsManagement.deviceAgentUrl = null;
      apiUrlsManagement.dmServiceUrl = null;
      apiUrlsManagement.syncMlServiceUrl = null;

      // apply() commits the removals asynchronously. The token keys are removed here even though
      // init never writes them.
      SharedPreferences.Editor editor = apiUrlsManagement.context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).edit();
      editor.remove("nabApiUrlDeviceAgent");
      editor.remove("nabApiUrlSelectedDeviceAgent");
      editor.remove("nabApiUrlDmService");
      editor.remove("nabApiUrlSyncMlService");
      editor.remove("nabApiAddressToken");
      editor.remove("nabApiPushToken");
      editor.apply();

      urlsLog.d(urlsTag, "clearNabUrlPreferences cleared");
   }

}
