/*
 * Wraps the one-element array whose first entry signals cancellation.
 */
package com.minonia.mobilecomponents.android.messageminder

import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.CancelHandler

class MessageManagerImplCancelHandler(val flags: BooleanArray) : CancelHandler
