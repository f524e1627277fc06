package com.avast.android.sdk.antivirus.update;

import com.avast.android.sdk.antivirus.partner.internal.LongListener;

/** Passes a definitions update's progress (in percent) on to the service that runs it. */
public final class VpsUpdateProgressListener implements LongListener {
    public final VpsUpdateService service;

    public VpsUpdateProgressListener(VpsUpdateService service) {
        this.service = service;
    }

    @Override
    public void onValue(long percent) {
        service.onUpdateProgress(percent, 100L);
    }
}
