// Stand-in for the Salesforce chat SDK, which no registry serves: the states of a chat session, in the order a session goes through them.
package com.salesforce.android.chat.core.model;

public enum ChatSessionState {
    Ready, Verification, Initializing, Connecting, InQueue, Connected, Ending, Disconnected
}
