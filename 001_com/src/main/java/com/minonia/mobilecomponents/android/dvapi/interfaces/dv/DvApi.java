package com.minonia.mobilecomponents.android.dvapi.interfaces.dv;

import com.bridato.syncdrive.android.network.model.dv.chunk.ChunkBody;
import com.bridato.syncdrive.android.network.model.dv.query.QueryChallengeDetails;
import com.bridato.syncdrive.android.network.model.dv.query.QueryChallengeResponse;
import com.bridato.syncdrive.android.network.model.dv.user.User;
import com.minonia.android.network.annotations.Xml;
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel;
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.UsageModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The digital vault's REST calls. Every call takes the full URL its caller builds and the headers
 * its caller adds; the network manager's DV build service creates the implementation.
 */
public interface DvApi {

    /** Lists the user's repositories. */
    @Xml
    @GET
    Call<Repositories> listRepositories(@Url String url, @HeaderMap Map<String, String> headers);

    @Xml
    @GET
    Call<Repository> getRepository(@Url String url, @HeaderMap Map<String, String> headers);

    @Xml
    @POST
    Call<Repository> createRepository(@Url String url, @HeaderMap Map<String, String> headers,
                                      @Body Repository repository);

    @Xml
    @FormUrlEncoded
    @POST
    Call<Repository> createRepository(@Url String url, @HeaderMap Map<String, String> headers,
                                      @Field("name") String name, @Field("type") String type);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> createFolder(@Url String url, @HeaderMap Map<String, String> headers,
                                    @Field("path") String path, @Field("name") String name);

    /** A full sync of one repository; the caller parses the raw XML stream. */
    @Streaming
    @GET
    Call<ResponseBody> fullSyncGet(@Url String url, @HeaderMap Map<String, String> headers);

    /** A full sync with extra query values, such as the view asked for. */
    @Streaming
    @GET
    Call<ResponseBody> fullSyncGet(@Url String url, @HeaderMap Map<String, String> headers,
                                   @QueryMap Map<String, String> query);

    @Xml
    @GET
    Call<Commands> fullSyncGetCommands(@Url String url, @HeaderMap Map<String, String> headers);

    /** The changes since the repository version the headers name. */
    @Xml
    @GET
    Call<Commands> getChanges(@Url String url, @HeaderMap Map<String, String> headers);

    /** Details of the given file paths. */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> getFiles(@Url String url, @HeaderMap Map<String, String> headers,
                                @Field("path") List<String> paths,
                                @Query("includeDeleted") boolean includeDeleted);

    @Streaming
    @GET
    Call<ResponseBody> getFileContent(@Url String url, @HeaderMap Map<String, String> headers,
                                      @QueryMap Map<String, String> query);

    @POST
    Call<ResponseBody> move(@Url String url, @HeaderMap Map<String, String> headers,
                            @Query("destination") String destination,
                            @Query("source") List<String> source, @Query("safe") boolean safe,
                            @Query("conflictSolve") String conflictSolve,
                            @Query("asyncSupported") boolean asyncSupported);

    @POST
    Call<ResponseBody> copy(@Url String url, @HeaderMap Map<String, String> headers,
                            @Query("destination") String destination,
                            @Query("source") List<String> source, @Query("safe") boolean safe,
                            @Query("conflictSolve") String conflictSolve,
                            @Query("asyncSupported") boolean asyncSupported);

    @DELETE
    Call<ResponseBody> delete(@Url String url, @HeaderMap Map<String, String> headers,
                              @Query("path") List<String> source, @Query("purge") String purge,
                              @Query("ignoreMissingFiles") boolean ignoreMissingFiles);

    /** Sends one chunk of a file's content. */
    @Xml
    @POST
    Call<ChunkBody> sendChunk(@Url String url, @HeaderMap Map<String, String> headers,
                              @Body MultipartBody body);

    /** Asks how much of a resumable upload the server holds already (see its response headers). */
    @GET
    Call<ResponseBody> resumableUploadQuery(@Url String url, @HeaderMap Map<String, String> headers);

    /** Creates the files whose descriptions the body holds. */
    @POST
    Call<ResponseBody> createFinalize(@Url String url, @Body RequestBody body,
                                      @HeaderMap Map<String, String> headers);

    @Xml
    @GET
    Call<Job> getJobDetails(@Url String url, @HeaderMap Map<String, String> headers,
                            @Query("uid") String uid);

    /** Uploads a file in the background; the server answers with the job that stores it. */
    @Multipart
    @POST
    Call<JobModel> asyncUploadFile(@Url String url, @Part MultipartBody.Part json,
                                   @Part MultipartBody.Part media,
                                   @HeaderMap Map<String, String> headers);

    @GET
    Call<JobModel> asyncUploadStatus(@Url String url, @HeaderMap Map<String, String> headers,
                                     @Query("jobId") String jobId);

    /**
     * Asks whether the server holds content with this checksum; with challenge set, it may answer
     * with a byte range of the file to prove that the client holds it.
     */
    @Xml
    @GET
    Call<QueryChallengeResponse> queryChallenge(@Url String url, @HeaderMap Map<String, String> headers,
                                                @Query("checksum") String checksum,
                                                @Query("challenge") boolean challenge);

    @Xml
    @POST
    Call<QueryChallengeDetails> queryChallengeDetail(@Url String url,
                                                     @HeaderMap Map<String, String> headers,
                                                     @Body RequestBody body);

    @Xml
    @GET
    Call<User> getUserProfile(@Url String url, @HeaderMap Map<String, String> headers);

    @Xml
    @GET
    Call<UsageModel> getUsage(@Url String url, @HeaderMap Map<String, String> headers);
}
