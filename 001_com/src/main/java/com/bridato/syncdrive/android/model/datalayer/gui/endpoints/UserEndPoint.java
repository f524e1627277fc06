package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

/**
 * End point for user data
 */
public interface UserEndPoint {}
