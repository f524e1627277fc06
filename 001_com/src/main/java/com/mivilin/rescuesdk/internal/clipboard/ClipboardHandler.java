/*
 * Declares a single operation that places text on the device clipboard.
 */
package com.mivilin.rescuesdk.internal.clipboard;

public interface ClipboardHandler {
    void copyToClipboard(final String text);
}
