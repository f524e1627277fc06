/*
 * Single-method contract, rebuild(), for objects that can be rebuilt when asked.
 */
package com.bridato.syncdrive.android.ui.application;

public interface RebuildableNetwork {

	void rebuild();
}
