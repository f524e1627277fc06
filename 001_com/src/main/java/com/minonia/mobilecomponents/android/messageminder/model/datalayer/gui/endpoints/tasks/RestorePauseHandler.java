/*
 * An empty interface, so implementing it adds no methods or contract.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

public interface RestorePauseHandler {}
