package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

/**
 * End point for remote data
 */
public interface RemoteDataEndPoint {

}
