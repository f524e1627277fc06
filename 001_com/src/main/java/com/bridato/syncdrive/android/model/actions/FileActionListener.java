/*
 * Declares no methods, so implementing it places no obligations on a class.
 */
package com.bridato.syncdrive.android.model.actions;

public interface FileActionListener {

}
