package com.minonia.mobilecomponents.android.snc.model;

/**
 * The signatures document that verifies downloaded configuration files, under this SDK's name;
 * its XML mapping is the model library's, which it extends.
 */
public class Signatures extends com.bridato.syncdrive.android.network.model.snc.Signatures {
}
