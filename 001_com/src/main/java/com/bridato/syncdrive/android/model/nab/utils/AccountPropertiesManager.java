/*
 * Declares one method that reports an account version as an int.
 */
package com.bridato.syncdrive.android.model.nab.utils;

public interface AccountPropertiesManager {
	
	public int getAccountVersion();

}
