package com.gardania.mediaextractor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gardania.mediaextractor.backup.BackupHandler;
import com.gardania.mediaextractor.constants.ErrorCode;
import com.gardania.mediaextractor.model.Backup;
import com.gardania.mediaextractor.model.Contact;
import com.gardania.mediaextractor.model.PostalAddressEntry;
import com.gardania.mediaextractor.utils.FileUtils;
import com.jalrorio.magnetbasics.FileInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Contacts go into the data file through the handler BackupHandler picks for the type, are packed
 * with their count, and come back field for field when the archive is unpacked and read.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsDataFileTest {

    private final List<ErrorCode> finished = new ArrayList<ErrorCode>();

    private final MediaExtractorListener listener = new MediaExtractorListener() {
        @Override public void ExtractStarted(FileInfo.FileType ft, long totalSize) { }
        @Override public void ExtractProgress(FileInfo.FileType ft, long currentSize) { }
        @Override public void CreatedDataFile(FileInfo.FileType fileType, FileInfo fileInfo, int totalCount, ErrorCode ec) { }
        @Override public void RestoreStarted(FileInfo fileInfo, long totalSize) { }
        @Override public void RestoreProgress(FileInfo fileInfo, long currentSize) { }
        @Override public void RestoreFinished(FileInfo fileInfo, long totalSize, long currentSize, ErrorCode ec) {
            finished.add(ec);
        }
        @Override public void RestoreBatchFinished(ErrorCode ec) { }
        @Override public void GotDataCount(FileInfo.FileType fileType, int totalCount, ErrorCode ec) { }
        @Override public boolean GetNextRestoreFile(FileInfo fi) { return false; }
        @Override public void GotFileList(FileInfo.FileType fileType, Vector<FileInfo> fileList, ErrorCode ec) { }
        @Override public boolean isDuringTransfer() { return false; }
    };

    @Test
    public void contactsPackAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackupHandler handler = BackupHandler.createHandler(context, FileInfo.FileType.CONTACTS);
        Backup contact = new Backup();
        contact.givenName = "Ada";
        contact.familyName = "Lovelace";
        contact.starred = 1;
        contact.photo = new byte[] {1, 2, 3};
        Contact phone = new Contact();
        phone.number = "+15550100";
        phone.type = "Mobile";
        contact.phones.add(phone);
        PostalAddressEntry address = new PostalAddressEntry();
        address.city = "London";
        contact.addresses.add(address);
        Vector<Backup> contacts = new Vector<Backup>();
        contacts.add(contact);

        String dataPath = handler.preparePath(FileInfo.FileType.CONTACTS);
        assertFalse(handler.writeToFile(contacts, dataPath));
        FileInfo archive = handler.packageAsFile(listener, FileInfo.FileType.CONTACTS, 1);
        assertNotNull(archive);
        assertTrue(new File(dataPath + ".zip").exists());
        assertFalse(new File(dataPath).exists());

        archive.targetPath = archive.path;
        assertEquals(1, handler.getRecordCount(archive));
        BufferedReader reader = new BufferedReader(new FileReader(FileUtils.getCachePath(context) + "contacts"));
        Vector<Backup> read = (Vector<Backup>) handler.fromJson(new JSONObject(reader.readLine()));
        reader.close();

        Backup back = read.get(0);
        assertEquals("Ada", back.givenName);
        assertEquals("Lovelace", back.familyName);
        assertEquals(1, back.starred);
        assertArrayEquals(new byte[] {1, 2, 3}, back.photo);
        assertEquals("Mobile", back.phones.get(0).type);
        assertEquals("+15550100", back.phones.get(0).number);
        assertEquals("London", back.addresses.get(0).city);
    }

    @Test
    public void aContactWithAPhoneWritesAsSerializable() throws Exception {
        Backup contact = new Backup();
        Contact phone = new Contact();
        phone.number = "+15550100";
        contact.phones.add(phone);

        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(contact);
    }

    @Test
    public void emptyArchiveRestoresNothingAndIsDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BackupHandler handler = BackupHandler.createHandler(context, FileInfo.FileType.CONTACTS);
        String dataPath = handler.preparePath(FileInfo.FileType.CONTACTS);
        handler.writeToFile(new Vector<Backup>(), dataPath);
        FileInfo archive = handler.packageAsFile(listener, FileInfo.FileType.CONTACTS, 0);
        archive.targetPath = archive.path;

        assertTrue(handler.restore(null, archive, listener));

        assertEquals(ErrorCode.EC_NO_DATA_IN_FILE, finished.get(0));
        assertFalse(new File(archive.path).exists());
    }
}
