// Stand-in for the Wootric survey SDK (com.wootric.androidsdk), which no registry here serves as a
// jar: the NPS survey service itself is not rebuilt. It keeps the end user and properties it is
// given; survey() records that a survey was asked for, since no survey server can be reached.
package com.wootric.androidsdk;

import android.app.Activity;

import java.util.HashMap;

public class Wootric {
    private final Activity activity;
    private final String clientId;
    private String endUserEmail;
    private String endUserExternalId;
    private HashMap<String, String> properties = new HashMap<>();
    private int surveysRequested;

    private Wootric(Activity activity, String clientId) {
        this.activity = activity;
        this.clientId = clientId;
    }

    public static Wootric init(Activity activity, String clientId, String clientSecret, String accountToken) {
        if (activity == null || clientId == null || accountToken == null) {
            throw new IllegalArgumentException("Activity, client id and account token are required");
        }
        return new Wootric(activity, clientId);
    }

    public void setEndUserEmail(String email) {
        this.endUserEmail = email;
    }

    public void setEndUserExternalId(String externalId) {
        this.endUserExternalId = externalId;
    }

    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties == null ? new HashMap<String, String>() : properties;
    }

    public void survey() {
        surveysRequested++;
    }
}
