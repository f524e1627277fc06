/*
 * Mutable holder for parsing: the text, a list of collected items and three integer positions,
 * starting as empty text, an empty list and zeros.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.ArrayList;

public class ParseState {
    public String text;
    public final ArrayList items;
    public int index;
    public int length;
    public int offset;

    public ParseState() {
        text = "";
        items = new ArrayList();
        index = 0;
        length = 0;
        offset = 0;

    }
}
