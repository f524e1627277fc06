package com.bridato.syncdrive.android.model.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract;
import com.minonia.cloud.sdk.MediaProviderInformation;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.os.BundleFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A third party asking for the media provider's information is told the vault's columns and the
 * URIs it reads the files and the print folder from.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInterfaceServiceHandlerTest {

    @Test
    public void mediaProviderInformationNamesTheVaultUris() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        VaultContract contract = new VaultContract(app, new UriUtils());
        HandlerThread thread = new HandlerThread("test");
        thread.start();
        CloudInterfaceServiceHandler handler = new CloudInterfaceServiceHandler(app,
                new VaultContract.File(contract), new BundleFactory(), null, null, null, null,
                thread, null, null, new com.bridato.syncdrive.android.model.util.LogImpl(
                        new com.minonia.mockable.java.lang.ThreadUtils(), app, "test"),
                null, null, null, null, new VaultContract.PrintFolder(contract));
        List<Message> replies = new ArrayList<>();
        Message request = Message.obtain(null, 1000);
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        });

        handler.handleMessage(request);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1000, replies.get(0).what);
        MediaProviderInformation info =
                replies.get(0).getData().getParcelable("media_provider_information");
        String base = "content://" + app.getPackageName() + ".vault.sync/";
        assertEquals(base + "api", info.providerId);
        assertEquals(base + "filePrintFolder", info.clientId);
        thread.quit();
    }
}
