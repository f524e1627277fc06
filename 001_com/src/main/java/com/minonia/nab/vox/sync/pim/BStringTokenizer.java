package com.minonia.nab.vox.sync.pim;

import java.util.Enumeration;

/**
 * Splits a string into tokens separated by a delimiter string.
 */
public class BStringTokenizer implements Enumeration<Object> {

    /** The string to split. */
    public String source;

    /** The delimiter. */
    public String delimiter;

    /** Start of the current token. */
    public int tokenStart;

    /** End of the current token. */
    public int tokenEnd;

    /** Whether delimiters preceded by a backslash are skipped. */
    public boolean skipEscaped;

    /**
     * Advances to the next token, so call it exactly once before each nextElement. The first call
     * needs tokenEnd at -1 and tokenStart at 0. For "a,b" with ",", tokenEnd becomes 1, then 3,
     * then false.
     */
    @Override
    public final boolean hasMoreElements() {
        if (source == null) {
            return false;
        }

        if (tokenEnd >= source.length()) {
            return false;
        }

        if (tokenEnd != -1) {
            tokenStart = tokenEnd + delimiter.length();
        }

        tokenEnd = source.indexOf(delimiter, tokenStart);
        if (tokenEnd == -1) {
            if (tokenStart != source.length()) {
                // No further delimiters, but not at the end of the string, so
                // return the remaining string
                tokenEnd = source.length();
            } else {
                return false;
            }
        } else if (tokenEnd > 0 && skipEscaped) {
            while (tokenEnd > 0 && source.charAt(tokenEnd - 1) == '\\') {
                // Go check the next one, keeping the current token start
                tokenEnd = source.indexOf(delimiter, tokenEnd + delimiter.length());
            }
            if (tokenEnd == -1) {
                tokenEnd = source.length();
            }
        }

        return true;
    }

    @Override
    public final Object nextElement() {
        if (source == null) {
            return null;
        }

        // Adjacent delimiters give an empty token, returned as null.
        if (tokenStart == tokenEnd) {
            return null;
        }

        return source.substring(tokenStart, tokenEnd);
    }

}
