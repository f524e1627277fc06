/*
 * Builds LocalCacheValidator instances on demand. The injected constructor keeps six providers.
 * Each create call resolves five of them afresh, takes the listener, version number and
 * LocalFileDao from the caller, and sets the version on the new validator after construction.
 * Every resolved value and the DAO pass through assertNotNullArgument, which turns a null into a
 * NullPointerException naming the argument's index.
 */
package com.bridato.syncdrive.android.model.visitor;


import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class LocalCacheValidatorFactory {

    /**
     * Raw providers, kept unresolved: nothing is fetched from them until create runs, so each
     * validator gets whatever the providers return at that moment.
     */
    public final Provider logProvider;

    public final Provider threadUtilsProvider;

    public final Provider dataStorageProvider;

    public final Provider typeRecognizationUtilsProvider;

    public final Provider thumbnailCacheManagerProvider;

    public final Provider localFileManagerProvider;

    @Inject
    public LocalCacheValidatorFactory(Provider<Log> logProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<DataStorage> dataStorageProvider, Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider, Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, Provider<LocalFileManager> localFileManagerProvider) {
        // Each provider is checked before it is stored, with indices 1 to 6 in parameter order; a
        // null stops construction at the first failing index.
        assertNotNullArgument(1, logProvider);
        this.logProvider = logProvider;
        assertNotNullArgument(2, threadUtilsProvider);
        this.threadUtilsProvider = threadUtilsProvider;
        assertNotNullArgument(3, dataStorageProvider);
        this.dataStorageProvider = dataStorageProvider;
        assertNotNullArgument(4, typeRecognizationUtilsProvider);
        this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
        assertNotNullArgument(5, thumbnailCacheManagerProvider);
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        assertNotNullArgument(6, localFileManagerProvider);
        this.localFileManagerProvider = localFileManagerProvider;
    }

    /**
     * A validator answering the listener with the given version; the provided arguments are
     * checked as the generated factory checks them (6 is the listener, 7 the version).
     */
    public LocalCacheValidator create(LocalCacheValidator.LocalCacheValidatorListener listener, int newVersionNumber,
            LocalFileDao localFileDao) {
        Log log = (Log) logProvider.get();
        assertNotNullArgument(1, log);
        ThreadUtils threadUtils = (ThreadUtils) threadUtilsProvider.get();
        assertNotNullArgument(2, threadUtils);
        DataStorage dataStorage = (DataStorage) dataStorageProvider.get();
        assertNotNullArgument(3, dataStorage);
        TypeRecognizationUtils typeRecognizationUtils = (TypeRecognizationUtils) typeRecognizationUtilsProvider.get();
        assertNotNullArgument(4, typeRecognizationUtils);
        ThumbnailCacheManager thumbnailCacheManager = (ThumbnailCacheManager) thumbnailCacheManagerProvider.get();
        assertNotNullArgument(5, thumbnailCacheManager);
        // The DAO is checked as argument 8 before the local file manager provider is asked for its
        // value, so a null DAO throws without that provider being called.
        assertNotNullArgument(8, localFileDao);
        LocalFileManager localFileManager = (LocalFileManager) localFileManagerProvider.get();
        assertNotNullArgument(9, localFileManager);
        LocalCacheValidator validator = new LocalCacheValidator(log, threadUtils, dataStorage, typeRecognizationUtils,
                thumbnailCacheManager, listener, localFileDao, localFileManager);
        // newVersionNumber is not a constructor parameter, so it is written onto the finished
        // validator just before it is returned.
        validator.newVersionNumber = newVersionNumber;
        return validator;
    }

    /**
     * The index only labels the message; for example, index 8 ends it with "Argument index: 8".
     * Any non-null argument of any type passes.
     */
    public static void assertNotNullArgument(int index, Object argument) {
        if (argument == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
    }
}
