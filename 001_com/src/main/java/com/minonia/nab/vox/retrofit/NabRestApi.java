/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method returns an unexecuted Call,
 * which NabRetrofitFactory runs through runCall. Every method takes a header map of auth headers
 * built per request, sent alongside the fixed @Headers values. The first two endpoints use paths
 * relative to the Retrofit base URL. The rest take a full URL through @Url, replacing the base
 * URL, and the output format as a query.
 */
package com.minonia.nab.vox.retrofit;

import com.minonia.nab.vox.retrofit.model.UrlsDeploymentModel;
import com.minonia.nab.vox.retrofit.model.UserRootModel;
import com.minonia.nab.vox.retrofit.model.deviceagent.DeviceAgentDataModel;
import com.minonia.nab.vox.retrofit.model.deviceagent.DeviceAgentModel;
import com.minonia.nab.vox.retrofit.model.servicesuser.ServicesUserModel;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NabRestApi {

   /**
    * "./deployment" resolves against the directory of the base URL's path, with output=json added
    * as a query.
    */
   @GET("./deployment?output=json")
   @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
   Call<UrlsDeploymentModel> getDeploymentUrls(@HeaderMap Map<String, String> headerMap);

   /**
    * The path is only a query string, so this request goes to the base URL itself. Unlike the
    * deployment call, it sends no Cache-Control header.
    */
   @GET("?output=json")
   @Headers({"Accept: application/json", "nrp#http_retry_enabled:true"})
   Call<UserRootModel> getRootUri(@HeaderMap Map<String, String> headerMap);

   /**
    * NabRetrofitFactory passes the user root URI as the URL and "json" as output.
    */
   @GET
   @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
   Call<ServicesUserModel> getServicesUser(@HeaderMap Map<String, String> headerMap, @Url String url, @Query("output") String json);

   @GET
   @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
   Call<List<DeviceAgentModel>> getListDeviceAgents(@HeaderMap Map<String, String> headerMap, @Url String url, @Query("output") String json);

   @GET
   @Headers({"Accept: application/json", "nrp#http_retry_enabled:true"})
   Call<DeviceAgentModel> getDeviceAgent(@HeaderMap Map<String, String> headerMap,  @Url String url, @Query("output") String json);

   /**
    * NabRetrofitFactory passes useStandardPort=false and reads the new agent's Location response
    * header, not the body.
    */
   @POST
   @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
   Call<ResponseBody> postCreateDeviceAgent(@HeaderMap Map<String, String> headerMap, @Url String url, @Query("output") String json, @Query("useStandardPort") boolean standardPort, @Body DeviceAgentDataModel data);

   @PUT
   @Headers({"Accept: application/json", "Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
   Call<ResponseBody> putUpdateDeviceAgent(@HeaderMap Map<String, String> headerMap, @Url String url, @Query("output") String json, @Body DeviceAgentDataModel data);

   /**
    * The only call without an Accept header. The body is read as a raw string, and the factory
    * always sends action=getdevicekey.
    */
   @GET
   @Headers({"Cache-Control:no-cache", "nrp#http_retry_enabled:true"})
   Call<ResponseBody> getdevicekey(@HeaderMap Map<String, String> headerMap, @Url String url, @Query("x-vox-key") String xVoxKey, @Query("action") String actionName);

}
