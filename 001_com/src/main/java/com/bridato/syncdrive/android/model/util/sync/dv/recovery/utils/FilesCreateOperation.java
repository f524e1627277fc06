/*
 * Uploads a set of recovered file entries to the remote repository as one create request and hands
 * the resulting file nodes to a callback. sendFileCreate2 drives the flow. It refreshes the auth
 * token, builds a remote file manager on first use and caches it, and turns the entries into an
 * XML metadata file. It then sends that file as the request body along with a create request for
 * the query's path, and deletes the file afterwards. The manager lives in a mutable field and is
 * reused by later calls on the same instance.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.network.model.dv.finalize.Files;
import com.minonia.android.util.Log;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FilesCreateOperation {

    /**
     * Log tag built as "Recovery" plus the simple class name, giving
     * "RecoveryFilesCreateOperation".
     */
    public final String tag = "Recovery" + FilesCreateOperation.class.getSimpleName();

    public final Log log;

    public final ApiConfigManager apiConfigManager;

    public final AuthenticationManager authenticationManager;

    public final RemoteFileRequestBuilder requestBuilder;

    public final RemoteFileManagerImplFactory remoteFileManagerImplFactory;

    public final MetaDataXMLGenerator metaDataXMLGenerator;

    /**
     * Null until the first sendFileCreate2 call, which creates it; later calls reuse the same
     * manager.
     */
    public RemoteFileManagerImpl remoteFileManagerImpl;

    @Inject
    public FilesCreateOperation(Log log, ApiConfigManager apiConfigManager,
            AuthenticationManager authenticationManager, RemoteFileRequestBuilder requestBuilder,
            RemoteFileManagerImplFactory remoteFileManagerImplFactory,
            MetaDataXMLGenerator metaDataXMLGenerator) {
        this.log = log;
        this.apiConfigManager = apiConfigManager;
        this.authenticationManager = authenticationManager;
        this.requestBuilder = requestBuilder;
        this.remoteFileManagerImplFactory = remoteFileManagerImplFactory;
        this.metaDataXMLGenerator = metaDataXMLGenerator;
    }

    public RemoteFileManagerImpl createRemoteFileManager(RemoteFileManagerImplFactory factory) {
        // The transport callback ignores status changes, progress and sent chunks, so a recovery
        // upload reports nothing while it runs.
        return factory.create(new TransportCallback() {
            @Override public void onStatusChanged(final RemoteFileManager.Status status) {
                // nothing to do
            }

            @Override public void onProgress(final int percentage) {
                // we do not need to update UI
            }

            @Override public void onChunkSent(ChunkRef chunkRef) {
                // nothing to do
            }
        }, true);
    }

    public RequestBody createRequestBody(final File file) {
        // The body streams the given file with the content type taken from the API configuration.
        return RequestBody.create(MediaType.parse(this.apiConfigManager.getContentType()), file);
    }

    public void sendFileCreate2(final Files files, final RecoveryCallback recoveryCallback,
            final ItemRepositoryQuery query) throws ModelException {
        this.log.debug(this.tag, "> sendFileCreate()", new Object[0]);
        // The token is refreshed before the manager is created and before any request is built or
        // sent.
        authenticationManager.refreshAuthTokenIfNeeded();
        if (this.remoteFileManagerImpl == null) {
            this.remoteFileManagerImpl = createRemoteFileManager(this.remoteFileManagerImplFactory);
        }
        File file = createFile(this.metaDataXMLGenerator.generateXmlPath(files, this.apiConfigManager, this.tag));

        try {
            // The node list returned by the create call goes straight to onSuccess. Any exception
            // thrown here propagates to the caller, and this method never calls onError3.
            recoveryCallback
                .onSuccess(this.remoteFileManagerImpl.createFileNodes(query,
                    this.requestBuilder.buildCreateRequest(query.getQueryPath(), this.apiConfigManager,
                        this.authenticationManager.getUserUid(), true),
                    createRequestBody(file), this.requestBuilder.buildMetaDataPart()));
        } finally {
            // Runs on failure as well as on success, so the XML file is removed either way; a
            // failed delete is only logged.
            deleteFile(file);
        }
    }

    public File createFile(String xmlPath) {
        // Only wraps the path returned by the metadata generator; nothing is written here.
        return new File(xmlPath);
    }

    public void deleteFile(File file) {
        // The delete result is logged, not thrown, so a leftover file does not fail the upload.
        boolean deleted = file.delete();
        this.log.debug(this.tag, "DC Recovery - File Create, removed: %b, file: %s", deleted,
                        file.getName());
    }
}
