/*
 * Declares a Retrofit service for playlist requests that read, create, update and delete playlists
 * and add or remove their paths. Each method takes the full request URL and a header map from the
 * caller, so the caller builds every endpoint and any auth headers. Methods only return an
 * unexecuted Call, which the caller must execute or enqueue. Every method carries the same fixed
 * header entry.
 */
package com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext;

import com.minonia.android.network.annotations.Xml;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinition;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinitionModel;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.RepositoryPathsModel;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PlayListApi {
    /**
     * Returns the raw ResponseBody for the caller to parse. With encoded = true, Retrofit sends
     * the query map's keys and values exactly as given, so they must already be URL-encoded.
     */
    @Headers("nrp#http_retry_enabled:true")
    @GET
    @Deprecated
    Call<ResponseBody> getPlayListElements(@Url String url,
                                           @HeaderMap Map<String, String> headerMap,
                                           @QueryMap(encoded = true) Map<String, String> queryMap);

    @Headers("nrp#http_retry_enabled:true")
    @Xml
    @POST
    Call<PlaylistDefinition> playlistUpdate(@Url String url,
                                                 @HeaderMap Map<String, String> headerMap,
                                                 @Body PlaylistDefinition playlistDefinitionModel);

    /**
     * Call<Void> discards any response body, so success shows only in the response status.
     */
    @Headers("nrp#http_retry_enabled:true")
    @DELETE
    Call<Void> deletePlaylist(@Url String url, @HeaderMap Map<String, String> headerMap);

    /**
     * Retrofit sends one form field named add per list element, so three paths give three add
     * fields in one form-encoded body; the reply is read as RepositoryPathsModel.
     */
    @Headers("nrp#http_retry_enabled:true")
    @Xml
    @FormUrlEncoded
    @POST
    Call<RepositoryPathsModel> playlistPathsAdd(@Url String url,
                                                @HeaderMap Map<String, String> headerMap,
                                                @Field("add") List<String> addPaths);

    /**
     * Has the same request shape as playlistUpdate and playlistMetadataUpdate, so which part of
     * the playlist changes depends on the URL and body the caller builds.
     */
    @Headers("nrp#http_retry_enabled:true")
    @Xml
    @POST
    Call<PlaylistDefinition> playlistPathsUpdate(@Url String url,
                                                      @HeaderMap Map<String, String> headerMap,
                                                      @Body PlaylistDefinition playlistDefinitionModelPaths);

    /**
     * Mirrors playlistPathsAdd, but sends each path as a separate remove field.
     */
    @Headers("nrp#http_retry_enabled:true")
    @Xml
    @FormUrlEncoded
    @POST
    Call<RepositoryPathsModel> playlistPathsRemove(@Url String url,
                                                   @HeaderMap Map<String, String> headerMap,
                                                   @Field("remove") List<String> removePaths);

    @Headers("nrp#http_retry_enabled:true")
    @Xml
    @POST
    Call<PlaylistDefinition> playlistMetadataUpdate(@Url String url,
                                                         @HeaderMap Map<String, String> headerMap,
                                                         @Body PlaylistDefinition playlistDefinitionModelMetadata);

    @Headers("nrp#http_retry_enabled:true")
    @Xml
    @POST
    Call<PlaylistDefinition> playlistCreate(@Url String url,
                                                 @HeaderMap Map<String, String> headerMap,
                                                 @Body PlaylistDefinition playlistDefinitionModel);

    @Headers("nrp#http_retry_enabled:true")
    @Xml
    @GET
    Call<PlaylistDefinition> fetchPlaylist(@Url String url, @HeaderMap Map<String, String> headerMap);

    /**
     * Puts type in the query string beside the pre-encoded map; Retrofit leaves the type parameter
     * out when it is null.
     */
    @Headers("nrp#http_retry_enabled:true")
    @Xml
    @GET
    Call<PlaylistDefinitionModel> fetchPlaylistList(@Url String url,
                                               @HeaderMap Map<String, String> headerMap,
                                               @Query("type") String type,
                                               @QueryMap(encoded = true) Map<String, String> queryMap);
}
