/*
 * Announces the app's default capabilities by passing the bits 1 and 8, combined to 9, to the
 * options message, which serializes as OPTIONS:9.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

public class AndroidAppDefaultOptions extends OptionsMessage {
    final static private int CHAT_OPTIONS = 1;

    final static private int REMOTE_CONTROL = 8;

    final static private int DEFAULT_OPTIONS = (CHAT_OPTIONS | REMOTE_CONTROL);

    public AndroidAppDefaultOptions() {
        super(DEFAULT_OPTIONS);
    }
}
