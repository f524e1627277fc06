/*
 * Declares a public interface with no members, which UploadFileActionHelper receives through a
 * Provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory

public interface UploadFileActionFactoryWrapper
