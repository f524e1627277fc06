// Stand-in for com.motorola.android.storage.MotoEnvironment, which no registry serves: Motorola's
// firmware class for its storage layout. It exists only on Motorola devices; this stand-in cannot
// be created, so the app behaves as on any other device (StorageDaggerModule then passes null).
package com.motorola.android.storage;

public final class MotoEnvironment {

    private MotoEnvironment() {
        throw new UnsupportedOperationException("Motorola storage environment is not on this device");
    }
}
