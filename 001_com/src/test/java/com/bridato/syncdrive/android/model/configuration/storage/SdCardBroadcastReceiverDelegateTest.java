package com.bridato.syncdrive.android.model.configuration.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A card broadcast reaches the SD card listener as what it means: a card gone, or a card
 * mounted writable or read-only; other media broadcasts tell it nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SdCardBroadcastReceiverDelegateTest {

    private final List<String> events = new ArrayList<>();
    private Context context;
    private SdCardBroadcastReceiverDelegate delegate;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SdCardListener listener = new SdCardListener() {
            @Override
            public void onSdCardRemoved(Context removedContext) {
                events.add("removed");
            }

            @Override
            public void onSdCardWritableChanged(boolean writable) {
                events.add("writable=" + writable);
            }

            @Override
            public void onSdCardStatusChanged(Context statusContext, boolean isExist, boolean hasReadPermission,
                    boolean isReadOnlyFolder, boolean hasWritePermision, boolean hasAppFilesDir,
                    boolean hasWriteTestFluteFile, boolean isWritePermissionChecked) {
                events.add("status");
            }
        };
        delegate = new SdCardBroadcastReceiverDelegate(new LogImpl(new ThreadUtils(), context, "test"), listener);
    }

    @Test
    public void mountedCardReportsWhetherItIsWritable() {
        delegate.onReceive(context, new Intent(Intent.ACTION_MEDIA_MOUNTED));
        delegate.onReceive(context, new Intent(Intent.ACTION_MEDIA_MOUNTED).putExtra("read-only", true));

        assertEquals(List.of("writable=true", "writable=false"), events);
    }

    @Test
    public void removedOrEjectedCardIsReportedGoneAndOtherBroadcastsAreNot() {
        delegate.onReceive(context, new Intent(Intent.ACTION_MEDIA_REMOVED));
        delegate.onReceive(context, new Intent(Intent.ACTION_MEDIA_EJECT));
        delegate.onReceive(context, new Intent(Intent.ACTION_MEDIA_SCANNER_STARTED));

        assertEquals(List.of("removed", "removed"), events);
    }
}
