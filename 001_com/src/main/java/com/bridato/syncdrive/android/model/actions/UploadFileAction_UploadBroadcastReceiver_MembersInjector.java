/*
 * Dagger member injection that writes the given Log straight into the receiver's mLog field, so
 * that field cannot be private.
 */
package com.bridato.syncdrive.android.model.actions;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public abstract class UploadFileAction_UploadBroadcastReceiver_MembersInjector {
  public static void injectMLog(UploadFileAction.UploadBroadcastReceiver instance, Log mLog) {
    instance.mLog = mLog;
  }
}
