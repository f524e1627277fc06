/*
 * Handles the policy document. fetchDocument asks the PolicyDocumentProvider for a string on a
 * background ControllerAction, sendDocument downloads a given URL into a fixed PDF file under the
 * app cache directory, and deleteDocument removes that file. getDocumentFile and deleteDocument
 * each build the same cacheDir/policy_documents.pdf path, so the file name must stay identical in
 * both.
 */
package com.garnenex.protection.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.garnenex.api.FileDownloader;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ControllerAction;
import com.garnenex.protection.provider.PolicyDocumentProvider;
import com.garnenex.protection.remote.PolicyDocumentApiProvider;

import java.io.File;
import java.util.concurrent.Callable;

public class PolicyDocumentController {
    private final PolicyDocumentProvider provider;
    private final File cacheDir;

    protected PolicyDocumentController(PolicyDocumentProvider provider,
                                       File cacheDir) {
        this.provider = provider;
        this.cacheDir = cacheDir;
    }

    public static PolicyDocumentController create(Context context) {
        return new PolicyDocumentController(
                new PolicyDocumentApiProvider(context),
                new File(context.getCacheDir(), "policy")
        );
    }

    public AsyncTask<?, ?, ?> fetchDocument(final Callback<String> callback) {
        return ControllerAction.create(String.class, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return loadDocument();
            }

            public String loadDocument() throws Exception {
                return provider.getPolicyDocuments();
            }
        }).whenFinished(callback).execute();
    }

    /**
     * Going through getDocumentFile creates the policy directory before the path and the callback
     * are handed to FileDownloader.
     */
    public void sendDocument(String documentUrl, final Callback<Void> callback) {
        FileDownloader.downloadFile(documentUrl, getDocumentFile(), callback);
    }

    /**
     * Creates the policy directory on first use. The returned File itself may not exist until a
     * download writes it.
     */
    public File getDocumentFile() {
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return new File(cacheDir, "policy_documents.pdf");
    }

    /**
     * Unlike getDocumentFile, this never creates the directory. A missing file does nothing, and a
     * false return from delete is ignored.
     */
    public void deleteDocument() {
        File file = new File(cacheDir, "policy_documents.pdf");
        if (file.exists()) {
            try {
                file.delete();
            } catch (SecurityException e) {
                // Ignored; the file is left in place.
            }
        }
    }
}
