package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

/**
 * Manager for DV content methods
 */
public interface ContentManager {

}
