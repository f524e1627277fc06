package com.bridato.syncdrive.android.network.model.snc.config;

/**
 * Gson-bound "spm" section of the configuration. The code reads none of its values; it is kept so
 * that the section parses.
 */
public class Spm {
}
