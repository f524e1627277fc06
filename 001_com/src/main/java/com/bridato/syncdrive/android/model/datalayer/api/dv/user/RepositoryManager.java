package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

/**
 * The user's repositories in the digital vault.
 */
public interface RepositoryManager {
    /** Creates the repository named by the configuration (the phone's or the tablet's). */
    void createDefaultRepository() throws ModelException;

    /** The user's repositories, as the server lists them. */
    Repositories getRepositories() throws ModelException;

    /** Reads the repository list again from the server. */
    void refresh() throws ModelException;

    /** The repository the query names. */
    Repository getRepository(ItemRepositoryQuery query) throws ModelException;
}
