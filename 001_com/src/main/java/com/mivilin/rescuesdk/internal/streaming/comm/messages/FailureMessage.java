/*
 * Holds a failure code and writes it as a two-line text message. The two factory methods supply
 * the unsupported and init failure codes, and equality depends on the code alone.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.messages;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class FailureMessage implements WritableMessage {
    public static final String HEADER = "FAIL\n";
    private static final String CODE_UNSUPPORTED = "4";
    private static final String CODE_INIT_FAILED = "8";

    private String code;

    private FailureMessage(String code) {
        this.code = code;
    }

    public static FailureMessage createInitFailure() {
        return new FailureMessage(CODE_INIT_FAILED);
    }

    public static FailureMessage createUnsupportedFailure() {
        return new FailureMessage(CODE_UNSUPPORTED);
    }

    @Override
    public void writeTo(OutputStreamWriter writer) throws IOException {
        // For createUnsupportedFailure this writes FAIL, a newline, 4 and a newline; nothing is
        // flushed here.
        writer.write(HEADER);
        writer.write(code);
        writer.write("\n");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FailureMessage that = (FailureMessage) o;

        // Two messages built by the same factory method are equal.
        return code != null ? code.equals(that.code) : that.code == null;
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }
}
