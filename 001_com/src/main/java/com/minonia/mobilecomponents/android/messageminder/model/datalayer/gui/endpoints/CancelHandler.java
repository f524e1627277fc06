/*
 * An empty marker interface that gives implementers no methods to provide.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints;

public interface CancelHandler {
}
