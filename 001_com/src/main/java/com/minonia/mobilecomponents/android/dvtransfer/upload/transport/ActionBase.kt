package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

/**
 * Base for upload actions. Each subclass fixes its ActionRequest kind.
 */
abstract class ActionBase(val request: ActionRequest) {
}
