package com.bridato.syncdrive.android.network.interfaces.passwordManager;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

import retrofit2.Retrofit;

/** The eligibility check as the service proxy Retrofit creates for PasswordManagerApi sends it. */
public class PasswordManagerApiTest {

    @Test
    public void theEligibilityCheckBuildsItsRequest() {
        PasswordManagerApi api = new Retrofit.Builder().baseUrl("https://example.com/")
                .build().create(PasswordManagerApi.class);

        Request request = api.eligibilityCheck("https://example.com/pm/eligibility",
                Collections.singletonMap("Authorization", "token"),
                RequestBody.create("{}", MediaType.get("application/json"))).request();

        assertEquals("POST", request.method());
        assertEquals("https://example.com/pm/eligibility", request.url().toString());
        assertEquals("token", request.header("Authorization"));
    }
}
