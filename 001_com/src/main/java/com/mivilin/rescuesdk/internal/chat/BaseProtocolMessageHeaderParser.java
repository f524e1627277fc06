/*
 * Splits raw chat input that starts with the parser's prefix into a header (the text up to the
 * first newline) and a body (everything after it). It asks the subclass for the body length,
 * returns null when that length is negative, and hands the header and the trimmed body to
 * createHeader.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessageHeader;

/**
 * Template class to help creating {@link ProtocolMessage ProtocolMessages} having payload of variable length.
 */
public abstract class BaseProtocolMessageHeaderParser<T extends ProtocolMessage> extends ProtocolMessageHeader.Parser<T> {
    
    public BaseProtocolMessageHeaderParser(final String prefix) {
        super(prefix);
    }
    
    @Override
    public final ProtocolMessageHeader<T> parse(final String input) {
        if (input.startsWith(prefix)) {
            final int end = input.indexOf('\n');
            
            if (end != -1) {
                final String header = input.substring(0, end);
                final String body = input.substring(end + 1);
                final int length = this.getBodyLength(header);
                
                if (length < 0) {
                    return null;
                }
                
                // The body is cut to at most the reported length, so a length of 5 over the body
                // "hello world" yields "hello". A body shorter than the length is passed whole.
                return createHeader(length, header, body.substring(0, Math.min(body.length(), length)));
            }
        }
        
        return null;
    }
    
    public abstract int getBodyLength(final String header);
    
}
