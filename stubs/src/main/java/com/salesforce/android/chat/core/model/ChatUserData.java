// Stand-in for the Salesforce chat SDK, which no registry serves: a pre-chat value sent with a chat request.
package com.salesforce.android.chat.core.model;

import java.util.Arrays;
import java.util.List;

public class ChatUserData {
    public final String a;
    public final Object b;
    /** Shown to the agent in the transcript. */
    public final boolean c;
    /** The transcript fields it is saved to. */
    public final List<String> d;

    public ChatUserData(String label, Object value, boolean displayToAgent, String... transcriptFields) {
        this.a = label;
        this.b = value;
        this.c = displayToAgent;
        this.d = Arrays.asList(transcriptFields);
    }
}
