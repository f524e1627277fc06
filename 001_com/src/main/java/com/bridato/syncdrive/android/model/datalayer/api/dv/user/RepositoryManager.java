package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

/**
 * The user's repositories in the digital vault.
 */
public interface RepositoryManager {
    /** Creates the repository named by the configuration (the phone's or the tablet's). */
    void createDefaultRepository();
}
