package com.avast.android.partner.common.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client parameters Shepherd2 sends survive the wire: what is encoded decodes to the same message. */
@RunWith(RobolectricTestRunner.class)
public class PartnerMessageTest {

    @Test
    public void encodedMessageDecodesToTheSameFields() throws Exception {
        PartnerMessage.Builder builder = new PartnerMessage.Builder()
                .product(120L)
                .profileId("profile-1")
                .eulaAccepted(true)
                .androidAvSdkApiKey("key");
        builder.tags.addAll(Arrays.asList("a", "b"));
        builder.usedSdks.add("AV_SDK");
        builder.campaignLibrary.addAll(Arrays.asList(3, 4));
        PartnerMessage message = builder.build();

        byte[] bytes = message.encode();
        assertEquals(bytes.length, PartnerMessage.ADAPTER.encodedSize(message));
        PartnerMessage decoded = (PartnerMessage) PartnerMessage.ADAPTER.decode(bytes);

        assertEquals(message, decoded);
        assertEquals(message.hashCode(), decoded.hashCode());
        assertEquals(Arrays.asList(3, 4), decoded.campaignLibrary);
        assertTrue(decoded.toString(), decoded.toString().startsWith("ClientParameters{Product=120"));
    }
}
