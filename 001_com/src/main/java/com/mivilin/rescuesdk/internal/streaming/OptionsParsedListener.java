package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.streaming.comm.Options;

/** Invoked when the options have been parsed.
 */
public interface OptionsParsedListener {
    void onOptionsParsed(Options options);
}
