/*
 * Base for queue actions, each tagged with the request kind it carries.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue.ActionRequest

abstract class ActionBase(val request: ActionRequest) {
}
