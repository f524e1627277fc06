/*
 * Extends the transfer library's remote file manager with two vault requests and with the state
 * types of a chunked upload. Both requests take DvApi from its provider at call time and run the
 * Retrofit call synchronously on the calling thread. They turn an unexpected status code into a
 * ModelException carrying that code and parse the XML answer into file nodes. getFileNode looks up
 * existing paths and returns one node, while createFileNodes posts a prepared body and returns all
 * nodes. UploadStatus and ChunkStatus carry an upload's progress so that a later run can resume
 * it.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.util.SparseArray;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.network.utils.NetworkUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class RemoteFileManagerImpl extends DvtRemoteFileManagerImpl implements RemoteFileManager, TransportCallback {
    private static final String TAG = "RemoteFileManagerImpl";

    /**
     * The base class also receives this provider, but getFileNode and createFileNodes read this
     * field directly, and each get() resolves the DvApi at the moment of the request.
     */
    public final Provider<DvApi> dvApiProvider;
    public final Provider<UploadServiceable> uploadServiceableProvider;

    @Inject
    public RemoteFileManagerImpl(Log log,
                                 ApiConfigManager apiConfigManager,
                                 AuthenticationManager authenticationManager,
                                 Provider<ContentManagerFactory> contentManagerFactoryProvider,
                                 ThreadUtils threadUtils,
                                 Provider<DvApi> dvApiProvider,
                                 Provider<DvtConfigurable> dvtConfigurableProvider,
                                 DvtMediaStoreHelper mediaStoreHelper,
                                 CustomFileInputStreamFactory fileInputStreamFactory,
                                 Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
                                 Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
                                 Provider<UploadServiceable> uploadServiceableProvider,
                                 FeatureManager featureManager) {
        // The base class receives providers rather than resolved instances, so their objects are
        // created only when a request asks for them.
        super(log,
                contentManagerFactoryProvider,
                threadUtils,
                dvApiProvider,
                null,
                dvtConfigurableProvider,
                mediaStoreHelper,
                fileInputStreamFactory,
                remoteFileRequestBuilderProvider,
                requestHeaderBuilderProvider,
                uploadServiceableProvider,
                featureManager);

        this.dvApiProvider = dvApiProvider;
        this.uploadServiceableProvider = uploadServiceableProvider;
    }

    /**
     * The vault's details of the given paths in the user's repository repoId (a files request
     * sent as a GET override, as the sync adapter sends it): the first file node of the answer,
     * or null when the answer holds none.
     */
    @Override
    public FileNode getFileNode(String repositoryType, String repoId, List<Path> pathList) throws ModelException {
        // repositoryType is used only in this log line; the request depends on repoId and the
        // paths. pathList must not be null, because size() is read here.
        getLog().d(TAG, "> getFileNode(%s repository %s, %d paths)", repositoryType, repoId, pathList.size());
        RemoteFileRequestBuilder requestBuilder = getRemoteFileRequestBuilderProvider().get();
        DvtConfigurable configurable = getDvtConfigurableProvider().get();
        // Example: base URL "B/", user id "u1" and repoId "r9" give
        // "B/user/u1/repository/r9/file". No slash is added before "user/", so the base URL has to
        // end with one.
        String url = configurable.getBaseUrl() + "user/" + configurable.getUserUid() + "/repository/" + repoId + "/file";
        Map<String, String> headers = requestBuilder.buildHeaders(false);
        headers.put("X-HTTP-Method-Override", "GET");
        List<String> paths = new ArrayList<>();
        for (Path path : pathList) {
            paths.add(path.getPath());
        }
        try {
            Response<ResponseBody> response = dvApiProvider.get().getFiles(url, headers, paths, false).execute();
            // Only 200 counts as success here, so a 201 or 204 also becomes a ModelException
            // carrying that code.
            if (200 != response.code()) {
                throw new ModelException(response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            // The whole answer is parsed as one Files document. An empty or missing file list
            // returns null, the same as a missing body, and every node after the first is dropped.
            Files files = NetworkUtils.getXmlMapper().readValue(body.byteStream(), Files.class);
            List<FileNode> fileNodes = files == null ? null : files.getFileList();
            return fileNodes == null || fileNodes.isEmpty() ? null : fileNodes.get(0);
        } catch (IOException e) {
            // Network failures from execute() and any IOException raised while reading the body
            // both end as err_io, with the cause kept.
            throw new ModelException("err_io", "getFileNode IOException", e);
        }
    }

    /**
     * Creates the files that the metadata body describes in the vault (a files-create POST to
     * url) and returns the file nodes of the answer. Any answer but 200 or 201 is a ModelException
     * with its code; an answer with no files gives an empty list.
     */
    public List<com.bridato.syncdrive.android.network.repo.FileNode> createFileNodes(
            com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery query,
            String url, okhttp3.RequestBody body, Map<String, String> headers) throws ModelException {
        getLog().d(TAG, "> createFileNodes(%s)", query.getQueryPath());
        try {
            Response<ResponseBody> response = dvApiProvider.get().createFinalize(url, body, headers).execute();
            // Both 200 and 201 are accepted here, unlike getFileNode, which accepts only 200.
            if (200 != response.code() && 201 != response.code()) {
                throw new ModelException(response.code());
            }
            // try-with-resources closes the body after parsing, whether the read succeeds or
            // fails. A null body is allowed, because Java skips closing a null resource.
            try (ResponseBody responseBody = response.body()) {
                // Simple XML's Persister reads non-strictly (the false argument), so elements the
                // Files class does not map are ignored instead of failing the read.
                com.bridato.syncdrive.android.network.model.dv.finalize.Files files = responseBody == null ? null
                        : new org.simpleframework.xml.core.Persister().read(
                                com.bridato.syncdrive.android.network.model.dv.finalize.Files.class, responseBody.byteStream(), false);
                List<com.bridato.syncdrive.android.network.repo.FileNode> fileNodes = files == null ? null : files.getFile();
                // Callers get an empty list, never null, when the answer has no body or no file
                // elements.
                return fileNodes == null ? new ArrayList<>() : fileNodes;
            }
        } catch (ModelException e) {
            // The status-code ModelException is rethrown unchanged, so it keeps its code instead
            // of being wrapped by the general catch below.
            throw e;
        } catch (Exception e) {
            // Every other failure, network and XML read errors included, becomes err_io with the
            // original message and cause.
            throw new ModelException("err_io", "createFileNodes: " + e.getMessage(), e);
        }
    }

    /**
     * One chunk's upload state: 0 initial or failed, 2 uploading, 3 uploaded, 4 rejected.
     */
    public static class ChunkStatus extends com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus {
    }

    /**
     * Progress of one chunked upload, kept so that an interrupted upload resumes after the chunks
     * that the server already holds. Chunk sizes are in bytes: the file split over the upload
     * threads, between the configured minimum and maximum chunk size.
     */
    public static class UploadStatus implements RemoteFileManager.Status {
        /**
         * checksum and the chunk limits are fixed at construction. fileSize, the chunk collections
         * and the offsets stay public and mutable so the upload code can update them.
         */
        public final String checksum;
        public long fileSize;
        /** Number of upload threads the file is split over. */
        public final int unitSize;
        /**
         * minCount and maxCount hold bytes, not counts: the constructor multiplies the kilobyte
         * settings by 1024.
         */
        public final long minCount;
        public final long maxCount;
        /** Content tokens of the chunks already uploaded, by chunk index. */
        public SparseArray<String> successfulChunks = new SparseArray<>();
        public ArrayList<ChunkStatus> chunkStatuses = new ArrayList<>();
        /** Where the upload resumes. */
        public long startOffset;
        public long mobileUploadCounter;
        public boolean paused;

        public UploadStatus(int minChunkSizeKb, int maxChunkSizeKb, int threadCount, String checksum, long fileSize) {
            // 1024L makes the product a long, so a large setting does not overflow int. For
            // example, 4194304 KB is 4294967296 bytes, which is past Integer.MAX_VALUE; 256 KB
            // gives 262144.
            this.minCount = minChunkSizeKb * 1024L;
            this.maxCount = maxChunkSizeKb * 1024L;
            // A thread count of zero or below becomes 1, so unitSize is at least one.
            this.unitSize = Math.max(1, threadCount);
            this.checksum = checksum;
            this.fileSize = fileSize;
        }

        @Override
        public long getBytesTransferred() {
            // Progress is reported as startOffset alone. Against getTotalBytes, an offset of 5 MB
            // on a 20 MB file reads as a quarter done.
            return startOffset;
        }

        @Override
        public long getTotalBytes() {
            return fileSize;
        }
    }
}
