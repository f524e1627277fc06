/*
 * Immutable value pairing a TextLinkScope with start and end positions, stored exactly as passed.
 */
package app.text.link;

import androidx.compose.foundation.text.TextLinkScope;

public final class TextLinkRange {
    public final TextLinkScope scope;
    public final int start;
    public final int end;

    public TextLinkRange(TextLinkScope scope, int start, int end) {
        this.scope = scope;
        this.start = start;
        this.end = end;
    }
}
