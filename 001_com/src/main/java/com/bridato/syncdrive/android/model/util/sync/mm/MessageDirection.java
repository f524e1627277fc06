/*
 * Enum with two values for a message's direction, IN and OUT.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

public enum MessageDirection {
    IN,
    OUT
}
