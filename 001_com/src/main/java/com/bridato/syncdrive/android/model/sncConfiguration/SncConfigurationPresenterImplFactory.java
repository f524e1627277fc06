/*
 * Injectable factory that builds a new presenter from a view and an interactor on each create
 * call, so one factory can serve many downloads.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import javax.inject.Inject;

public class SncConfigurationPresenterImplFactory {

    @Inject
    public SncConfigurationPresenterImplFactory() {
    }

    public SncConfigurationPresenterImpl create(final SncConfigurationView aView,
                                                final SncConfigurationInteractorImpl aInteractor) {
        return new SncConfigurationPresenterImpl(aView, aInteractor);
    }
}
