package com.gardania.mediaextractor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.gardania.mediaextractor.model.MmsMessage;
import com.gardania.mediaextractor.provider.BaseProvider;
import com.jalrorio.magnetbasics.FileInfo;

import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * An MMS message is written back to the device's store with the addresses it had.
 */
@RunWith(RobolectricTestRunner.class)
public class MmsRestoreTest {

    @Test
    public void anInboxMessageComesBackFromItsSender() {
        Context context = RuntimeEnvironment.getApplication();
        BaseProvider.loadStorageOptions(context, false);
        BaseProvider provider = BaseProvider.create(context, FileInfo.FileType.MMS, null, null);
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        // the thread the device keeps for this sender
        resolver.setCursor(Uri.parse("content://mms-sms/threadID?recipient=5550001111"), new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public long getLong(int column) { return 7; }
            @Override public void close() { }
        });
        // a received message as scanInto keeps it: its box and its sender, the own number left out
        MmsMessage message = new MmsMessage();
        message.msgBox = "1";
        message.addresses.add("5550001111");
        Vector<MmsMessage> messages = new Vector<MmsMessage>();
        messages.add(message);

        assertEquals(1, provider.saveItems(messages));

        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        ShadowContentResolver.InsertStatement address = inserts.get(inserts.size() - 1);
        assertEquals("addr", address.getUri().getLastPathSegment());
        // PduHeaders.FROM
        assertEquals(Integer.valueOf(137), address.getContentValues().getAsInteger("type"));
    }
}
