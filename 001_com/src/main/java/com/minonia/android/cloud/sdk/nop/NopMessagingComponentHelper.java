/*
 * MessagingComponentHelper whose reset() and onMessagesRestoreFinished() both do nothing, so the
 * order of their calls does not matter.
 */
package com.minonia.android.cloud.sdk.nop;

import com.minonia.android.features.restore.MessagingComponentHelper;

import javax.inject.Inject;

public final class NopMessagingComponentHelper implements MessagingComponentHelper {

    @Inject
    public NopMessagingComponentHelper() {}

    @Override
    public void reset() {}

    @Override
    public void onMessagesRestoreFinished() {}
}
