package com.bridato.syncdrive.android.model.gui.description.dto;

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

/**
 * Common parent of picture and movie items: the size the server's file node gives them.
 */
public class MediaDescriptionItem extends DescriptionItem {

    /** Width in pixels, 0 when unknown. */
    public int getWidth() {
        FileNode node = fileNode;
        return node == null ? 0 : parseDimension(node.getWidth());
    }

    /** Height in pixels, 0 when unknown. */
    public int getHeight() {
        FileNode node = fileNode;
        return node == null ? 0 : parseDimension(node.getHeight());
    }

    /** The longer side over the shorter one, rounded down; 0 when a side is unknown. */
    public int getAspectRatio() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return 0;
        }
        return Math.max(width, height) / Math.min(width, height);
    }

    private static int parseDimension(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
