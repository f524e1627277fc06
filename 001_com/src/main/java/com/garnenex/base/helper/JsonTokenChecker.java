/*
 * Helper for Jackson deserializers: checkToken throws the context's wrong-token exception unless
 * the parser is positioned on the expected token.
 */
package com.garnenex.base.helper;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;

/**
 * Performs state checking for the token parser.
 */
public class JsonTokenChecker {
    public static void checkToken(final JsonParser parser,
                                  final DeserializationContext ctxt,
                                  final JsonToken expectedToken)
            throws JsonProcessingException {
        // JsonToken values are enum constants, so an identity comparison is enough. The message
        // reads, for example, "START_OBJECT expected, instead was VALUE_STRING".
        if (parser.getCurrentToken() != expectedToken) {
            throw ctxt.wrongTokenException(parser,
                    expectedToken,
                    expectedToken.toString() + " expected, instead was " +
                    parser.getCurrentToken().toString());
        }
    }
}
