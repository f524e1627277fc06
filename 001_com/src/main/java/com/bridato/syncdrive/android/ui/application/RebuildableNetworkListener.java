/*
 * Callback contract exposing onRebuilt() for implementers notified after a rebuild.
 */
package com.bridato.syncdrive.android.ui.application;

public interface RebuildableNetworkListener {

	void onRebuilt();
}
