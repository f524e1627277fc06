/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

public interface ThumbnailLink {
}
