package com.minonia.mobilecomponents.android.snc.model.config;

/**
 * A section of the client configuration, under this SDK's name. Its keys, defaults and accessors
 * are those of the model library's class, which it extends, so Gson fills both alike.
 */
public class FileExtensions extends com.bridato.syncdrive.android.network.model.snc.config.FileExtensions {
}
