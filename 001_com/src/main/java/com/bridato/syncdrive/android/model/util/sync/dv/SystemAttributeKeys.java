package com.bridato.syncdrive.android.model.util.sync.dv;

/**
 * Marks the vault sync classes that read a file's system attributes; they name the keys
 * themselves, so it declares none.
 */
public interface SystemAttributeKeys {
}
