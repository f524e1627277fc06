/*
 * Connects the app's transfer layer to Dropbox through a client object. It handles sign-in,
 * uploads, downloads, listings, existence checks, folder creation and deletes, and reports results
 * through a MagnetCallback and ErrorStatus values. initAuthenticate must run first because it
 * builds the client field that every other remote method uses. startAuthentication and
 * finishAuthenticate then move the authenticating and authenticated flags and store the token
 * through the callback's key store. Transfer methods keep their running request in a field so that
 * cancelAllOperations, or the inherited cancelled flag in the chunked loop, can stop it. Library
 * failures become ErrorCode values through the same catch ladder, repeated in each remote method.
 */
package com.jalrorio.mediamagnet;

import android.content.Context;
import android.widget.Toast;

import com.a.a.b.i;
import com.a.a.b.j;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.ErrorStatus.ErrorCode;
import com.jalrorio.magnetbasics.TransferType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * Magnet implementation using Dropbox.
 */


public class DropBox extends CloudProvider {

    /**
     * Assigned only in initAuthenticate, and every remote call goes through it. Calling any of
     * those methods before initAuthenticate ends in a NullPointerException on this field.
     */
    private com.a.a.a_2<com.a.a.a.a_2> client;
    /**
     * Holds the request from uploadFile while b() runs it, so cancelAllOperations can reach it. It
     * is set back to null when the upload returns.
     */
    private com.a.a.a_2.l uploadRequest = null;
    /**
     * Shared by downloadFile and downloadFileNoCallbacks. Both close and clear it in their finally
     * blocks, and cancelAllOperations closes it too.
     */
    private com.a.a.a_2.g downloadRequest = null;
    /**
     * Used only by uploadFileNoCallbacks. It is kept apart from uploadRequest so
     * cancelAllOperations can abort either kind of upload.
     */
    private com.a.a.a_2.l quickUploadRequest = null;
    /**
     * Set for the length of uploadFileInChunks and cleared on each exit path. cancelAllOperations
     * never touches it; the chunk loop checks cancelled instead.
     */
    private com.a.a.a_2.e chunkedUpload = null;
    
    /**
     * authenticating is true from startAuthentication until a stored token is accepted or
     * finishAuthenticate runs. authenticated becomes true only when a stored token is accepted or
     * a fresh, non-empty token is obtained.
     */
    private boolean authenticated = false;
    private boolean authenticating = false;
    /**
     * Read from the callback's key store under DropBox_token. It is replaced after a successful
     * finishAuthenticate and set to null by signout or when the stored-token path is abandoned.
     */
    private String accessToken;

    /**
     * Only records the context and callback. No client exists until initAuthenticate runs.
     */
    public DropBox(Context c, MagnetCallback cb)     {
        super();
        type = MagnetType.DROP_BOX;
        callback = cb;
        context = c;
        accessToken = null;
    }

    @Override
    protected boolean isReady() {
        return false;
    }
    
    @Override
    public boolean isAuthenticating() {
        return authenticating;
    }
    
    /**
     * Hands a stored token to the object returned by client.a() before checking its h() result.
     * When h() is true, the flags switch straight to authenticated with no further step. Otherwise
     * a(context) is called, and the caller must later call finishAuthenticate to finish the flow.
     */
    private void startAuthentication() {
        authenticating = true;
        // An empty string counts as no token, which matches the empty value signout writes to the
        // key store.
        if (accessToken != null && accessToken.length() > 0) {
            client.a().a(accessToken);
        }
        if (client.a().h()) {
            authenticating = false;
            authenticated = true;
        } else {
            client.a().a(context);
        }
    }

    /**
     * Replaces any earlier client with a new one built from the app key pair, then starts
     * authentication. It returns true without touching status. When the stored token is null or
     * empty, no token is set before the h() check in startAuthentication.
     */
    @Override
    public boolean initAuthenticate(ErrorStatus status) {
        com.a.a.d.c_2 appKeys = new com.a.a.d.c_2("YOUR_DROPBOX_APP_KEY", "YOUR_DROPBOX_APP_SECRET");
        com.a.a.a.a_2 session = new com.a.a.a.a_2(appKeys);
        client = new com.a.a.a_2<>(session);

        // This key must stay the same as the one used by saveToken and signout.
        accessToken = callback.getKeyValue("DropBox_token");
        startAuthentication();
        return true;
    }

    /**
     * Finishes the flow begun by startAuthentication. When a() reports success, it calls b(),
     * reads the token from e() and saves it if it is non-empty. Otherwise a stored token is
     * discarded and authentication restarts once. With no stored token, the user sees a toast and
     * false is returned. The restart cannot repeat on the next call, because accessToken is
     * already null by then.
     */
    @Override
    public boolean finishAuthenticate() {
        authenticating = false;
        com.a.a.a.a_2 session = client.a();
        if (session.a()) {
            try {
                session.b();
                accessToken = session.e();
                // A null or empty token leaves authenticated false, but the method still returns
                // true. Callers must check isAuthenticated to know the outcome.
                authenticated = (accessToken != null && accessToken.length() > 0);
                if (authenticated)
                    saveToken(accessToken);
            } catch (IllegalStateException e) {
                // An IllegalStateException from b() or e() is shown to the user with its message
                // appended, and false is returned. authenticating was already cleared at the top.
                Toast.makeText(context, context.getResources().getString(R.string.dropbox_authentication_error) + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                return false;
            }
        } else {
            if (accessToken != null && accessToken.length() > 0) {
                accessToken = null;
                // startAuthentication sets authenticating back to true here, so the flow looks
                // still in progress to callers even though false is returned.
                startAuthentication();
                return false;
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.dropbox_authentication_error) + "", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Writes through the callback's encrypting store. signout clears the same key with the plain
     * putKeyValue.
     */
    private void saveToken(String a) {
        callback.putEncryptedKeyValue("DropBox_token", a);
    }

    /**
     * Accepts null so finally blocks can call it even when the stream never opened. A failure to
     * close is only printed.
     */
    private void closeQuietly(FileInputStream fis) {
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean isAuthenticated() {
        return authenticated;
    }


    /**
     * Returns true as soon as client.a(path) completes, with no callback. On failure the status
     * goes to errorMessage, and false is returned.
     */
    @Override
    public boolean createFolder(String path) {
        ErrorStatus status = new ErrorStatus();

        try {
            client.a(path);
            return true;
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (i e) {
            // The numeric code on an i failure is mapped as follows: 401 to NoAuthentication, 403
            // to AccessForbidden, 404 to FileNotFound, 507 to InsufficientStorage, and any other
            // value to CloudError. The same ladder is repeated in every remote method below, so a
            // change here must be copied to each one.
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            // The message prefers e.a.b and falls back to e.a.a only when that is null. Both may
            // be null, which leaves msg null.
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        }
        if (callback != null)
            callback.errorMessage(status);
        return false;
    }

    /**
     * The cutoff is 149 * 1024 * 1024 = 156,237,824 bytes of the declared fileSize. A 150 MiB file
     * (157,286,400 bytes) goes to uploadFileInChunks, while a file of exactly 149 MiB is sent as
     * one request. The one-request path sends localFile.length() bytes, not fileInfo.fileSize.
     */
    @Override
    public boolean uploadFile(final MagnetFileInfo fileInfo, ErrorStatus status) {
        boolean success = false;
        // Large files go through the chunked uploader
        if (fileInfo.fileSize > 149 * 1024 * 1024) {
            success = uploadFileInChunks(fileInfo, status);
        } else {
            FileInputStream fis = null;
            try {
                // transferStarted fires before the file is opened. A missing local file therefore
                // still produces a started event followed by one finished event.
                if (callback != null)
                    callback.transferStarted(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, fileInfo.fileSize);
                File localFile = new File(fileInfo.path);
                fis = new FileInputStream(localFile);
                if (fis != null) {
                    // The listener passes on only the running byte count. The target argument is
                    // dropped, and 0 is sent as the last progress argument.
                    uploadRequest = client.a(fileInfo.targetPath, fis, localFile.length(), new com.a.a.b_2() {
                        public void a(long current, long target) {
                            if (callback != null)
                                callback.transferProgress(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, current, 0);
                        }

                        public long a() {
                            return 500;
                        }
                    });
                    // The request is stored before b() runs it. That is the window in which
                    // cancelAllOperations can abort it.
                    if (uploadRequest != null) {
                        uploadRequest.b();
                        // On success, transferFinished receives the caller's status object
                        // unchanged.
                        if (callback != null)
                            callback.transferFinished(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, status, 0);
                        uploadRequest = null;
                        // This return skips the shared transferFinished after the try, but the
                        // finally block still closes the stream.
                        return true;
                    }
                } else {
                    String errString = "fis is null setting filenotfound error for " + fileInfo.path;
                        status.code = ErrorCode.FileNotFound;
                    if (callback != null)
                        callback.transferFinished(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, status, 0);
                    return true;
                }
            } catch (j e) {
                status.code = ErrorCode.NoAuthentication;
            } catch (com.a.a.b.b_2 e) {
                status.code = ErrorCode.FileTooBig;
            } catch (com.a.a.b.f e) {
                status.code = ErrorCode.Cancelled;
            } catch (i e) {
                if (e.b == 401)
                    status.code = ErrorCode.NoAuthentication;
                else if (e.b == 403) {
                    status.code = ErrorCode.AccessForbidden;
                } else if (e.b == 404) {
                    String errString = "got 404_not_found error for " + fileInfo.path;
                        status.code = ErrorCode.FileNotFound;
                } else if (e.b == 507) {
                    status.code = ErrorCode.InsufficientStorage;
                } else
                    status.code = ErrorCode.CloudError;
                status.msg = e.a.b;
                if (status.msg == null) {
                    status.msg = e.a.a;
                }
            } catch (com.a.a.b.c_2 e) {
                status.code = ErrorCode.NetworkError;
            } catch (com.a.a.b.e e) {
                status.code = ErrorCode.CloudError;
            } catch (com.a.a.b.a_2 e) {
                status.code = ErrorCode.UnknownError;
            } catch (FileNotFoundException e) {
                String errString = "got FileNotFoundException for " + fileInfo.path;
                status.code = ErrorCode.FileNotFound;
            } finally {
                closeQuietly(fis);
            }
            // Reached after any caught failure. It is also reached when client.a returns null, in
            // which case status keeps whatever the caller passed in.
            if (callback != null)
                callback.transferFinished(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, status, 0);
            // Cleared so that a later cancelAllOperations does not act on a finished request.
            uploadRequest = null;
        }
        return success;
    }

    /**
     * Reads metadata for the target and keeps its l value as revision. It then sends the stream
     * chunk by chunk until a() on the uploader reports true, checking cancelled before each chunk.
     * Finally it calls a(targetPath, revision) on the uploader. Every exit clears chunkedUpload
     * and fires exactly one transferFinished.
     */
    public boolean uploadFileInChunks(final MagnetFileInfo fileInfo, ErrorStatus status) {
        FileInputStream fis = null;
        try {
            if (callback != null)
                callback.transferStarted(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, fileInfo.fileSize);
            File localFile = new File(fileInfo.path);
            fis = new FileInputStream(localFile);
            if (fis != null) {
                String revision = null;
                try {
                    // Metadata is requested with the same arguments that fileExists and isFolder
                    // use.
                    com.a.a.a_2.h f = client.a(fileInfo.targetPath, 1, null, false, null);
                    if (f != null) {
                        revision = f.l;
                        if (revision != null) {
                            String msg = "revision of path " + fileInfo.targetPath + " is " + revision;
                        }
                    }
                } catch (i e) {
                    // A 404 here is tolerated and leaves revision null, so a target that is not
                    // there yet can still be uploaded. Any other code is rethrown to the outer
                    // ladder.
                    if (e.b == 404) {
                        String errString = "got 404_not_found error for " + fileInfo.path + " but ok because just trying to get metadata";
                    } else {
                        throw e;
                    }
                }
                // Built from the open stream and the declared fileSize, not from the file's
                // measured length.
                chunkedUpload = client.a(fis, fileInfo.fileSize);

                // Upload the next chunk.
                while (!chunkedUpload.a()) {
                    // Checked only between chunks, so a chunk already being sent finishes before
                    // the loop stops. This return skips the shared failure path, but the finally
                    // block still closes the stream.
                    if (cancelled) {
                        status.code = ErrorCode.Cancelled;
                        if (callback != null)
                            callback.transferFinished(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, status, 0);
                        chunkedUpload = null;
                        return false;
                    }
                    // Same progress forwarding as in uploadFile: only the running count c is
                    // passed on, and t is ignored.
                    chunkedUpload.a(new com.a.a.b_2() {
                        public void a(long c, long t) {
                            if (callback != null)
                                callback.transferProgress(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, c, 0);
                        }

                        @Override
                        public long a() {
                            return 500;
                        }
                    });
                }
                // Runs only after the loop ends with every chunk sent. The revision read earlier,
                // or null, is passed with the target path.
                chunkedUpload.a(fileInfo.targetPath, revision);
                if (callback != null)
                    callback.transferFinished(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, status, 0);
                chunkedUpload = null;
                return true;
            } else {
                String errString = "fis is null for " + fileInfo.path;
                    status.code = ErrorCode.FileNotFound;
                if (callback != null)
                    callback.transferFinished(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, status, 0);
                return true;
            }

        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (com.a.a.b.b_2 e) {
            status.code = ErrorCode.FileTooBig;
        } catch (com.a.a.b.f e) {
            status.code = ErrorCode.Cancelled;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                String errString = "got 404_not_found error for " + fileInfo.path;
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.e e) {
            status.code = ErrorCode.CloudError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        } catch (FileNotFoundException e) {
            String errString = "got FileNotFoundException for " + fileInfo.path;
            status.code = ErrorCode.FileNotFound;
        } catch (IOException e) {
            e.printStackTrace();
            status.code = ErrorCode.NetworkError;
        } finally {
            closeQuietly(fis);
        }
        // Shared exit for every caught failure. The status set by the matching catch is passed to
        // transferFinished before false is returned.
        if (callback != null)
            callback.transferFinished(TransferType.UPLOAD, fileInfo.targetPath, fileInfo.fileType, status, 0);
        chunkedUpload = null;
        return false;
    }

    /**
     * Single-request upload that makes no callbacks and never switches to chunks, whatever the
     * size. The result is carried only in the returned status, which becomes NoError only after
     * b() completes. If client.a returns null, the fresh status is returned as constructed.
     */
    @Override
    public ErrorStatus uploadFileNoCallbacks(final MagnetFileInfo fileInfo) {
        ErrorStatus status = new ErrorStatus();
        FileInputStream fis = null;
        try {
            File localFile = new File(fileInfo.path);
            fis = new FileInputStream(localFile);
            // The listener ignores progress. Only its a() value of 500 is supplied.
            quickUploadRequest = client.a(fileInfo.targetPath, fis, localFile.length(), new com.a.a.b_2() {
                public void a(long current, long target) {
                }

                public long a() {
                    return 500;
                }
            });
            if (quickUploadRequest != null) {
                quickUploadRequest.b();
                status.code = ErrorCode.NoError;
            }
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (com.a.a.b.b_2 e) {
            status.code = ErrorCode.FileTooBig;
        } catch (com.a.a.b.f e) {
            status.code = ErrorCode.Cancelled;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.e e) {
            status.code = ErrorCode.CloudError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        } catch (FileNotFoundException e) {
            status.code = ErrorCode.FileNotFound;
        } finally {
            // Cleared in finally so the field never outlives the call, even when the upload
            // throws.
            quickUploadRequest = null;
            closeQuietly(fis);
        }
        return status;
    }

    /**
     * Here path is the remote source and targetPath the local destination, the reverse of the
     * upload methods. The method creates parent folders and the file if missing, then opens it
     * with FileOutputStream, which truncates any existing contents. It then streams the remote
     * data into it.
     */
    @Override
    public boolean downloadFile(final MagnetFileInfo fileInfo, ErrorStatus status) {
        boolean success = false;
        FileOutputStream fos = null;
        try {
            int index;
            // Only a slash after position 0 creates folders. For "/sdcard/x/a.mp3", index is 9 and
            // "/sdcard/x" is created. "a.mp3" gives -1 and "/a.mp3" gives 0, and both skip this
            // step.
            index = fileInfo.targetPath.lastIndexOf('/');
            if (index > 0) {
                String dirPath = fileInfo.targetPath.substring(0, index);
                File dirs = new File(dirPath);
                // The result of mkdirs is ignored. If the folder is still missing, the
                // FileOutputStream below throws FileNotFoundException, which maps to FileNotFound.
                dirs.mkdirs();
            }
            if (callback != null)
                callback.transferStarted(TransferType.DOWNLOAD, fileInfo.path, fileInfo.fileType, fileInfo.fileSize);
            File file = new File(fileInfo.targetPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    // A createNewFile failure is only printed. Opening the FileOutputStream
                    // decides whether the download goes ahead.
                    e.printStackTrace();
                }
            }
            fos = new FileOutputStream(file);
            // Stored in the field before streaming starts, so cancelAllOperations can close it
            // mid-transfer.
            downloadRequest = client.a(fileInfo.path, null);
            downloadRequest.a(fos, new com.a.a.b_2() {
                public void a(long current, long target) {
                    if (callback != null)
                        callback.transferProgress(TransferType.DOWNLOAD, fileInfo.path, fileInfo.fileType, current, 0);
                }

                public long a() {
                    return 500;
                }
            });
            // Set only when streaming returns without throwing.
            success = true;
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (com.a.a.b.f e) {
            status.code = ErrorCode.Cancelled;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        } catch (FileNotFoundException e) {
            status.code = ErrorCode.FileNotFound;
        } finally {
            // Closes the request before the file stream, then fires transferFinished on every
            // path, success or failure. Each call therefore produces exactly one finished event.
            try {
                if (downloadRequest != null) {
                    downloadRequest.close();
                    downloadRequest = null;
                }
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (callback != null)
                callback.transferFinished(TransferType.DOWNLOAD, fileInfo.targetPath, fileInfo.fileType, status, 0);
        }
        return success;
    }

    /**
     * Same steps as downloadFile with no callbacks, returning the status instead. NoError is set
     * only after streaming completes. It shares the downloadRequest field, so cancelAllOperations
     * can close this download as well.
     */
    @Override
    public ErrorStatus downloadFileNoCallbacks(final MagnetFileInfo fileInfo) {
        FileOutputStream fos = null;
        ErrorStatus status = new ErrorStatus();
        try {
            int index = fileInfo.targetPath.lastIndexOf('/');
            if (index > 0) {
                String dirPath = fileInfo.targetPath.substring(0, index);
                File dirs = new File(dirPath);
                dirs.mkdirs();
            }
            File file = new File(fileInfo.targetPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            fos = new FileOutputStream(file);
            downloadRequest = client.a(fileInfo.path, null);
            downloadRequest.a(fos, new com.a.a.b_2() {
                public void a(long current, long target) {
                }

                public long a() {
                    return 500;
                }
            });
            status.code = ErrorCode.NoError;
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (com.a.a.b.f e) {
            status.code = ErrorCode.Cancelled;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        } catch (FileNotFoundException e) {
            status.code = ErrorCode.FileNotFound;
        } finally {
            try {
                if (downloadRequest != null) {
                    downloadRequest.close();
                    downloadRequest = null;
                }
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Gathers the entries under path whose d flag is set into a fresh list. When a callback
     * exists, it passes that list and the status to subFolderList whether or not the call failed.
     * On failure the list may be empty or partly filled.
     */
    @Override
    public void listSubfolders(String path) {
        ErrorStatus status = new ErrorStatus();
        ArrayList<String> filesList = new ArrayList<String>();

        try {
            collectSubfolders(filesList, status, path);
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        }
        if (callback != null)
            callback.subFolderList(path, filesList, status);
    }

    /**
     * Appends into the caller's list rather than a fresh one, and returns the status instead of
     * calling back. collectSubfolders reads a single level of path.
     */
    @Override
    public ErrorStatus listAllSubfolders(String path, List<String> all) {
        ErrorStatus status = new ErrorStatus();
        try {
            collectSubfolders(all, status, path);
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        }
        return status;
    }

    /**
     * Fills a fresh list through collectFiles, passing recursive on. When a callback exists, it
     * delivers the list and the status through fileList.
     */
    @Override
    public void listFiles(String path, boolean recursive) {
        ArrayList<MagnetFileInfo> filesList = new ArrayList<MagnetFileInfo>();
        ErrorStatus status = new ErrorStatus();
        try {
            collectFiles(filesList, status, path, recursive);
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        }
        if (callback != null)
            callback.fileList(path, filesList, status);
    }

    /**
     * Fetches metadata for path with its children. Each child whose d flag is false becomes a
     * MagnetFileInfo filled from g, a and the converted e value. A child with d set is walked
     * depth-first when recursive is true and skipped otherwise, so all results land in one flat
     * list.
     */
    private void collectFiles(List<MagnetFileInfo> filesList, ErrorStatus status, String path, boolean recursive)
            throws j, i, com.a.a.b.c_2, com.a.a.b.a_2 {
        com.a.a.a_2.h metadata = client.a(path, 0, null, true, null);
        // When the parent's o list is null, or when recursive is false and the parent's own d is
        // false, status becomes EmptyDirectory. In that case fileList is called from here with
        // whatever has been gathered so far.
        if (metadata.o != null && (recursive || metadata.d)) {
            for (com.a.a.a_2.h file : metadata.o) {
                if (!file.d) {
                    MagnetFileInfo f = new MagnetFileInfo();
                    f.path = file.g;
                    f.fileSize = file.a;
                    f.lastModified = com.a.a.c_2.a(file.e);
                    // getTypeAndTarget runs before add, so the entry is complete by the time it
                    // appears in the list.
                    callback.getTypeAndTarget(f);
                    filesList.add(f);
                } else if (recursive) {
                    // The recursive call shares filesList and status, so deeper entries are
                    // appended in walk order and a nested EmptyDirectory is visible to the caller.
                    collectFiles(filesList, status, file.g, recursive);
                }
            }
        } else {
            status.code = ErrorCode.EmptyDirectory;
            if (callback != null)
                callback.fileList(path, filesList, status);
        }
    }

    /**
     * Adds the g value of each child whose d flag is set, without descending into it. If the
     * parent's own d is false or o is null, nothing is added and status becomes EmptyDirectory.
     */
    private void collectSubfolders(List<String> filesList, ErrorStatus status, String path)
            throws j, i, com.a.a.b.c_2, com.a.a.b.a_2 {
        com.a.a.a_2.h metadata = client.a(path, 0, null, true, null);
        if (metadata.d && metadata.o != null) {
            for (com.a.a.a_2.h file : metadata.o) {
                if (file.d) {
                    filesList.add(file.g);
                }
            }
        } else {
            status.code = ErrorCode.EmptyDirectory;
        }
    }

    /**
     * Always passes recursive as true, flattening the whole tree under path into contents. Errors
     * come back only in the returned status.
     */
    @Override
    protected ErrorStatus listFolderContents(String path, List<MagnetFileInfo> contents) {
        ErrorStatus returnStatus = new ErrorStatus();
        try {
            collectFiles(contents, returnStatus, path, true);
        } catch (j e) {
            returnStatus.code = ErrorCode.NoAuthentication;
        } catch (i e) {
            if (e.b == 401)
                returnStatus.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                returnStatus.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                returnStatus.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                returnStatus.code = ErrorCode.InsufficientStorage;
            } else
                returnStatus.code = ErrorCode.CloudError;
            returnStatus.msg = e.a.b;
            if (returnStatus.msg == null) {
                returnStatus.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            returnStatus.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            returnStatus.code = ErrorCode.UnknownError;
        }
        return returnStatus;
    }

    /**
     * Treats any successful metadata lookup as proof that path exists, and calls fileExists with
     * the untouched status before returning true. Any failure, including 404, sets a code, reports
     * it through the same callback and returns false.
     */
    @Override
    public boolean fileExists(String path) {
        ErrorStatus status = new ErrorStatus();
        try {
            client.a(path, 1, null, false, null);
            if (callback != null)
                callback.fileExists(path, status);
            return true;
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        }
        if (callback != null)
            callback.fileExists(path, status);
        return false;
    }

    /**
     * As in createFolder, success returns true with no callback, and failures go to errorMessage
     * with false returned.
     */
    @Override
    public boolean deleteFile(String path) {
        ErrorStatus status = new ErrorStatus();
        try {
            client.b(path);
            return true;
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            status.code = ErrorCode.UnknownError;
        }
        if (callback != null)
            callback.errorMessage(status);
        return false;
    }

    @Override
    protected boolean isFolder(String path) {
        try {
            com.a.a.a_2.h metadata = client.a(path, 1, null, false, null);
            return metadata != null && metadata.d && deleteFile(path);
        } catch (j e) {
            return false;
        } catch (i e) {
            return false;
        } catch (com.a.a.b.c_2 e) {
            return false;
        } catch (com.a.a.b.a_2 e) {
            return false;
        }
    }

    @Override
    protected boolean isAvailable() {
        return true;
    }

    /**
     * Aborts the single-request uploads with a() and closes a running download. A chunked upload
     * is not reached here; it stops at the cancelled check in its loop.
     */
    @Override
    protected void cancelAllOperations() {
        if (uploadRequest != null) {
            uploadRequest.a();
            uploadRequest = null;
        }
        if (quickUploadRequest != null) {
            quickUploadRequest.a();
            quickUploadRequest = null;
        }
        if (downloadRequest != null) {
            try {
                // If close throws, downloadRequest keeps its value, and the download method's own
                // finally block closes and clears it.
                downloadRequest.close();
                downloadRequest = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches account info only to report its b value through gotUserName. With a callback it then
     * returns the empty string. Without a callback, or after any failure, it returns null. A
     * failure is reported as an empty name together with the error status.
     */
    @Override
    protected String getRootPath() {
        ErrorStatus status = new ErrorStatus();
        try {
            com.a.a.a_2.a_3 accountInfo = client.b();
            if (callback != null) {
                callback.gotUserName(accountInfo.b, status);
                return "";
            }
        } catch (j e) {
            status.code = ErrorCode.NoAuthentication;
        } catch (i e) {
            if (e.b == 401)
                status.code = ErrorCode.NoAuthentication;
            else if (e.b == 403) {
                status.code = ErrorCode.AccessForbidden;
            } else if (e.b == 404) {
                status.code = ErrorCode.FileNotFound;
            } else if (e.b == 507) {
                status.code = ErrorCode.InsufficientStorage;
            } else
                status.code = ErrorCode.CloudError;
            status.msg = e.a.b;
            if (status.msg == null) {
                status.msg = e.a.a;
            }
        } catch (com.a.a.b.c_2 e) {
            status.code = ErrorCode.NetworkError;
        } catch (com.a.a.b.a_2 e) {
            e.printStackTrace();
            status.code = ErrorCode.UnknownError;
        }
        if (callback != null) {
            callback.gotUserName("", status);
        }
        return null;
    }

    @Override
    protected boolean logout() {
        return true;
    }

    /**
     * Calls c() on client.a(), drops the token held in memory and overwrites the stored one with
     * an empty string. startAuthentication and finishAuthenticate both treat an empty string as no
     * token.
     */
    @Override
    protected boolean signout() {
        client.a().c();
        accessToken = null;
        callback.putKeyValue("DropBox_token", "");
        return true;
    }
}
