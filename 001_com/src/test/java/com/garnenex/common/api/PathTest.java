package com.garnenex.common.api;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathTest {

    @Test
    public void aBraceInAQueryValueFailsAsAMissingPathTokenError() {
        Path path = new Path("devices/{device_id}").addToken("device_id", "7").addQuery("q", "a { b");

        assertThrows(ApiClient.MissingPathTokenException.class, () -> path.buildUrl("https://api.example.com/"));
    }
}
