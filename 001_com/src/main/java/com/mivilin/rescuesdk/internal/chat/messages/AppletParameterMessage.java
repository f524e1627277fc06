/*
 * Builds the outgoing session-parameter message from a key/value map, writing each entry as
 * key@value on its own line behind a header that gives the byte length.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Message to set the applet session parameters */
public class AppletParameterMessage implements ProtocolMessage {

    private Map<String, String> parameters;

    public AppletParameterMessage(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    /**
     * Entries come out in the map's own iteration order. For example, a map holding a to b encodes
     * as "a@b\n".
     */
    private String encodeParameters() {
        final StringBuffer serializedParameters = new StringBuffer();

        Set<Map.Entry<String, String>> set = parameters.entrySet();
        for (Map.Entry<String, String> me : set) {
            serializedParameters.append(me.getKey() + "@");
            serializedParameters.append(me.getValue() + "\n");
        }

        return serializedParameters.toString();
    }

    @Override
    public String serialize() {
        String encodedParam = encodeParameters();
        // The length is counted in bytes of the platform default charset, not in characters. For
        // example, "a@b\n" is 4 bytes, giving "SESSPARAMS:4\na@b\n".
        return String.format(Locale.US, "SESSPARAMS:%d\n%s", encodedParam.getBytes().length, encodedParam);
    }
}
