package com.garvimex.diagnostic.data.provider.signal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** On Android 9 the signal provider is the one whose calls that platform has. */
@RunWith(RobolectricTestRunner.class)
public class SignalProviderFactoryTest {

    @Test
    public void android9GetsTheAndroid9Provider() {
        Context context = RuntimeEnvironment.getApplication();
        SignalInfoSource source = SignalInfoSources.create(context);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            assertEquals(CellSignalProviderApi28.class,
                    SignalProviderFactory.create(context, source, telephony).getClass());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
