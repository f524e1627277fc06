package com.jalrorio.mediamagnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;
import com.google.api.services.drive.Drive;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.ErrorStatus.ErrorCode;
import com.jalrorio.magnetbasics.FileInfo.FileType;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.magnetbasics.TransferType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleDriveBackendTest {

    private final List<ErrorCode> finished = new ArrayList<>();
    private boolean cancelOnStart;
    private GoogleDriveBackend backend;

    /** Uploads a small contacts file to a Drive that answers every request with the response. */
    private ErrorStatus upload(MockLowLevelHttpResponse response) throws Exception {
        backend = new GoogleDriveBackend(RuntimeEnvironment.getApplication(), new Callback()) {
            @Override
            protected String ensureFolder(File folder) {
                return "folder-id";
            }
        };
        Field drive = GoogleDriveBackend.class.getDeclaredField("driveService");
        drive.setAccessible(true);
        drive.set(backend, new Drive.Builder(new MockHttpTransport.Builder().setLowLevelHttpResponse(response).build(),
                new GsonFactory(), null).build());

        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contacts.zip");
        try (FileOutputStream out = new FileOutputStream(local)) {
            out.write(new byte[1000]);
        }
        MagnetFileInfo file = new MagnetFileInfo();
        file.targetPath = "/Phone/Contacts/contacts.zip";
        file.accessblePath = local.getAbsolutePath();
        file.path = file.targetPath;
        file.fileType = FileType.CONTACTS;
        file.fileSize = local.length();

        ErrorStatus status = new ErrorStatus(ErrorCode.NoError);
        assertFalse(backend.uploadFile(file, status));
        return status;
    }

    @Test
    public void uploadCancelledWhileRunningEndsCancelledAndReportsItsEnd() throws Exception {
        cancelOnStart = true;
        ErrorStatus status = upload(new MockLowLevelHttpResponse().addHeader("Location", "https://www.googleapis.com/upload/s1"));

        assertEquals(ErrorCode.Cancelled, status.code);
        assertEquals(List.of(ErrorCode.Cancelled), finished);
    }

    @Test
    public void uploadRefusedByDriveReportsItsEndWithTheError() throws Exception {
        ErrorStatus status = upload(new MockLowLevelHttpResponse().setStatusCode(500));

        assertEquals(ErrorCode.GeneralError, status.code);
        assertEquals(List.of(ErrorCode.GeneralError), finished);
    }

    private class Callback extends MagnetCallback {
        @Override public void transferStarted(TransferType t, String path, FileType type, long size) {
            if (cancelOnStart) backend.setCancel(true);
        }
        @Override public void transferFinished(TransferType t, String path, FileType type, ErrorStatus error, long ms) {
            finished.add(error.code);
        }
        @Override public void transferProgress(TransferType t, String path, FileType type, long size, long done) {}
        @Override public void errorMessage(ErrorStatus error) {}
        @Override public void addedMissingFilesForUpload(FileType type, int numFiles, ErrorCode error) {}
        @Override public void batchFinished(TransferType t, ErrorStatus error) {}
        @Override public void batchStarted(TransferType t, int numFiles) {}
        @Override public void foundFileForBackup(FileType type, long size) {}
        @Override public void deletesFinished(ErrorStatus error) {}
        @Override public void deletedFile(MagnetFileInfo file, ErrorStatus error) {}
        @Override public void performOAuth2Protocol(String url, String clientId) {}
        @Override public void getOAuth2AuthorizationGrant(String url, String clientId, String scope) {}
        @Override public void fileList(String source, List<MagnetFileInfo> files, ErrorStatus error) {}
        @Override public void subFolderList(String path, List<String> folders, ErrorStatus error) {}
        @Override public void fileExists(String path, ErrorStatus error) {}
        @Override public void appUserMessage(int msgCode, ErrorCode code, String text) {}
        @Override public void getLocalTargetPath(MagnetFileInfo file) {}
        @Override public void phonesList(List<MagnetPhoneInfo> phones, ErrorStatus error) {}
        @Override public void fileTypesList(MagnetPhoneInfo phone, List<FileType> types, ErrorStatus error) {}
        @Override public String returnWritableFolderPath() { return null; }
        @Override public void gotUserName(String name, ErrorStatus status) {}
    }
}
