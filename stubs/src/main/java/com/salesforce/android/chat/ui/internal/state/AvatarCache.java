// Stand-in for the Salesforce chat SDK, which no registry serves: the agents' avatars by agent id.
package com.salesforce.android.chat.ui.internal.state;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class AvatarCache {
    public final Context a;
    private final Map<String, Drawable> avatars = new HashMap<>();

    public AvatarCache(Context context) {
        this.a = context;
    }

    public void b(String agentId, Drawable avatar) {
        avatars.put(agentId, avatar);
    }

    public Drawable c(String agentId) {
        return avatars.get(agentId);
    }
}
