/*
 * Builds ContentRestoreScanResults from message counts, message stats and the media scan state. On
 * every call it resolves the log and RCS verifier and checks each for null, but passes the
 * FeatureManager Provider on unresolved. The three scan inputs are passed through without checks.
 * The constructor rejects a null Provider, reporting its 1-based position.
 */
package com.minonia.android.features.restore;


import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.features.restore.model.MediaRestoreScanState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import javax.inject.Inject;
import javax.inject.Provider;

public class ModelContentRestoreScanResultsFactory implements ContentRestoreScanResultsFactory {
    /**
     * Raw Provider types, so resolved values are cast to the types of the constructor parameters.
     */
    public final Provider log;
    public final Provider rcsFeatureVerifier;
    public final Provider featureManager;

    @Inject
    public ModelContentRestoreScanResultsFactory(Provider<Log> log, Provider<RcsFeatureVerifier> rcsFeatureVerifier, Provider<FeatureManager> featureManager) {
        checkNotNull(1, log);
        this.log = log;
        checkNotNull(2, rcsFeatureVerifier);
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        checkNotNull(3, featureManager);
        this.featureManager = featureManager;
    }

    /**
     * A null from either resolved Provider throws with index 1 or 2 before any result object is
     * built.
     */
    public final ContentRestoreScanResults createScanResults(MessagesCounts messagesCounts, MessagesStats messageStats, MediaRestoreScanState mediaRestoreScanState) {
        Log log = (Log) this.log.get();
        checkNotNull(1, log);
        RcsFeatureVerifier rcsFeatureVerifier = (RcsFeatureVerifier) this.rcsFeatureVerifier.get();
        checkNotNull(2, rcsFeatureVerifier);
        // Left unresolved, so the FeatureManager is produced only if ContentRestoreScanResults
        // calls get() on it.
        Provider featureManager = this.featureManager;
        return new ContentRestoreScanResults(log, rcsFeatureVerifier, featureManager, messagesCounts, messageStats, mediaRestoreScanState);
    }

    /**
     * Throws a NullPointerException with the given index when the argument is null. Otherwise it
     * does nothing.
     */
    public static void checkNotNull(int argumentIndex, Object argument) {
        if (argument == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
    }
}
