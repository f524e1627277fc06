package com.minonia.nab.vox.retrofit;

import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.nab.vox.api.NabApiException;
import com.minonia.nab.vox.retrofit.model.UrlsDeploymentModel;
import com.minonia.nab.vox.retrofit.model.UserRootModel;
import com.minonia.nab.vox.retrofit.model.deviceagent.DeviceAgentDataModel;
import com.minonia.nab.vox.retrofit.model.servicesuser.ServicesUserModel;
import com.minonia.nab.vox.sdk.SyncAuthenticationProxy;
import com.minonia.nab.vox.service.IAuthenticationProxy;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * NabRetrofitFactory is a Retrofit client
 */
public class NabRetrofitFactory {

   public final NabRestApi restApi;
   public final IAuthenticationProxy authenticationProxy;
   public final Log log;

   public NabRetrofitFactory(Log log, IAuthenticationProxy authenticationProxy, NabRestApi nabNabRestApi) {
      this.log = log;
      this.restApi = nabNabRestApi;
      this.authenticationProxy = authenticationProxy;
   }

   /**
    * DeploymentUrls: http retrieve deployements urls information call
    * @return UrlsDeploymentModel include the deployment urls
    * @throws NabApiException if user authentication or service is unauthorized or user not found on the server
    */
   public final UrlsDeploymentModel getDeploymentUrls() throws NabApiException {
      String loggingTag = "NabRetrofitFactory";
      Object[] noParam = new Object[]{};
      Log log = this.log;
      Response<UrlsDeploymentModel> response;

      log.d(loggingTag, "getDeploymentUrls", noParam);

      // The cast assumes the injected proxy is a SyncAuthenticationProxy. Any other implementation
      // throws ClassCastException here.
      Map<String, String> globalHeaders = ((SyncAuthenticationProxy) authenticationProxy).buildAuthHeaders();

      Call<UrlsDeploymentModel> call = this.restApi.getDeploymentUrls(globalHeaders);

      log.d(loggingTag, "getDeploymentUrls call.execute ");

      response = runCall(call);

      // A successful response can still have a null body. init checks this result for null.
      return response.body();
   }

   /**
    * UserRoot: http retrieve user root information call
    * @return UserRootModel include the user root uri
    * @throws NabApiException if user authentication or service is unauthorized or user not found on the server
    */
   public final UserRootModel getUserRoot() throws NabApiException {
      String loggingTag = "NabRetrofitFactory";
      Object[] noParam = new Object[]{};
      Log log = this.log;
      Response<UserRootModel> response;

      log.d(loggingTag, "getUserRoot", noParam);

      Map<String, String> globalHeaders = ((SyncAuthenticationProxy) authenticationProxy).buildAuthHeaders();

      Call<UserRootModel> call = this.restApi.getRootUri(globalHeaders);

      log.d(loggingTag, "getUserRoot call.execute ");

      response = runCall(call);

      return response.body();
   }

   /**
    * ServicesUser: http retrieve user services information call
    * @return ServicesUserModel include uris information
    * @throws NabApiException if user authentication or service is unauthorized or user not found on the server
    */
   public final ServicesUserModel getServicesUser(String url) throws NabApiException {
      String loggingTag = "NabRetrofitFactory";
      Object[] noParam = new Object[]{};
      Log log = this.log;
      Response<ServicesUserModel> response;

      log.d(loggingTag, "getServicesUser", noParam);

      Map<String, String> globalHeaders = ((SyncAuthenticationProxy) authenticationProxy).buildAuthHeaders();

      Call<ServicesUserModel> call = restApi.getServicesUser(globalHeaders, url, "json");

      log.d(loggingTag, "getServicesUser call.execute ");

      response = runCall(call);

      return response.body();
   }

   /**
    * Devicekey: http retrieve device key call
    * @return the device key read from the response body
    * @throws NabApiException if the call fails or the response has no body
    */
   public final String getDevicekey(String url, String xVoxKey) throws NabApiException {
      String loggingTag = "NabRetrofitFactory";
      Object[] noParam = new Object[]{};
      Log log = this.log;
      Response<ResponseBody> response;

      log.d(loggingTag, "getDevicekey", noParam);

      try {

         Map<String, String> globalHeaders = ((SyncAuthenticationProxy) authenticationProxy).buildAuthHeaders();
         Call<ResponseBody> call =
         restApi.getdevicekey(globalHeaders, url, xVoxKey, "getdevicekey");

         log.d(loggingTag, "getDevicekey call.execute ", noParam);
         response = runCall(call);
        // string() reads and closes the body. A read failure is caught below, but a
        // NabApiException from runCall passes through unchanged.
        if (response.body() != null) {
            String devicekey = response.body().string();
            log.d(loggingTag, "getDevicekey value received", noParam);
            return devicekey;
        }
      } catch (IOException e) {
         log.e(loggingTag, "getDevicekey, Throwable", e);
      }
      // This is reached on a null body or a failed read. Both give type 8.
      throw new NabApiException(log, null, 8);
   }

   /**
    * deviceAgent: http post create device agent call
    * @param url device agent url
    * @param data device information send as json body
    * @return the Location header of the response, or null if there is none
    * @throws NabApiException if user authentication or service is unauthorized or user not found on the server
    */
   public final String createDeviceAgent(String url, DeviceAgentDataModel data) throws NabApiException {
      String loggingTag = "NabRetrofitFactory";
      Object[] noParam = new Object[]{};
      Log log = this.log;
      Response<ResponseBody> response;
      String deviceKey = null;

      log.d(loggingTag, "postCreateDeviceAgent", noParam);

      Map<String, String> globalHeaders = ((SyncAuthenticationProxy) authenticationProxy).buildAuthHeaders();

      // Passes false for useStandardPort.
      Call<ResponseBody> call = restApi.postCreateDeviceAgent(globalHeaders, url,  "json", false, data);

      log.d(loggingTag, "postCreateDeviceAgent call.execute ");

      response = runCall(call);

      Headers headers = response.headers();

      // Returns null when the successful response has no Location header or an empty one.
      if (headers != null && !TextUtils.isEmpty(headers.get("Location"))) {
         deviceKey = headers.get("Location");

         log.d(loggingTag, "getHeader: %s", deviceKey);
      }

      return deviceKey;
   }


   /**
    * deviceAgent: http put update device agent call
    * @param url device agent url
    * @param data device information send as json body
    * @throws NabApiException if user authentication or service is unauthorized or user not found on the server
    */
   public final void updateDeviceAgent(String url, DeviceAgentDataModel data) throws NabApiException {
      String loggingTag = "NabRetrofitFactory";
      Object[] noParam = new Object[] {};
      Log log = this.log;
      Response<ResponseBody> response;

      log.d(loggingTag, "putUpdateDeviceAgent", noParam);

      Map<String, String> globalHeaders = ((SyncAuthenticationProxy) authenticationProxy).buildAuthHeaders();

      Call<ResponseBody> call = restApi.putUpdateDeviceAgent(globalHeaders, url, "json", data);

      log.d(loggingTag, "putUpdateDeviceAgent call.execute ");

      // The response is not read. Failures surface only as the exceptions runCall throws.
      response = runCall(call);
   }

   /**
    * Every endpoint wrapper funnels through this method. A successful response is returned as is.
    * Status 404 maps to type 10, 401 to 2, 409 to 4, and any other failure to 1.
    */
   public final Response runCall(Call call) throws NabApiException {
      String loggingTag = "NabRetrofitFactory";
      Object[] noParam = new Object[]{};
      Log log = this.log;
      Response response = null;

      log.i(loggingTag, "runCall", noParam);

      // A Retrofit Call can run only once, so a clone is executed and the caller's call stays
      // unused.
      Call clonedCall = call.clone();

      try {
         response = clonedCall.execute();

         if (response != null) {
            if (response.isSuccessful()) {

               log.d(loggingTag, "runCall call.execute isSuccessful ");

               return response;
            } else {
               log.i(loggingTag, "runCall Status code = %d", response.code());

               switch (response.code()) {
                  case 404:
                     throw new NabApiException(log, "Not found", 10);
                  case 401:
                     throw new NabApiException(log, "Authentication error", 2);
                  case 409:
                     throw new NabApiException(log, null, 4);
                  default:
                     throw new NabApiException(log, null, 1);
               }
            }
         }
      } catch (IOException e) {
         log.e(loggingTag, "runCall, IOException", e);

         // An IOException is mapped by looking for the status number in its message text.
         if (e.getMessage() != null && e.getMessage().contains("404")) {
            throw new NabApiException(log, null, 10);
         }

         if (e.getMessage() != null && e.getMessage().contains("409")) {
            throw new NabApiException(log, null, 4);
         }

      }

      // This is reached when execute() returns null or the IOException names neither 404 nor 409.
      throw new NabApiException(log, null, 1);
   }
}
