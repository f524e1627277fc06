// Stand-in for the Salesforce chat SDK, which no registry serves: the agent who joined a session.
package com.salesforce.android.chat.core.model;

public class AgentInformation {
    private final String id;
    private final String name;

    public AgentInformation(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The agent's name. */
    public String c() {
        return name;
    }
}
