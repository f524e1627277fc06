package com.garvimex.diagnostic.data.model.signal;

/**
 * A 5G NR cell's identity.
 */
public final class NrCellIdentity extends SignalBase {
    public final int arfcn;
    public final int pci;
    public final int tac;
    public final long nci;
    public final int[] bands;
    public final java.util.Set<String> additionalPlmns;

    public NrCellIdentity(int arfcn, int pci, int tac, long nci, int[] bands, java.util.Set<String> additionalPlmns) {
        this.arfcn = arfcn;
        this.pci = pci;
        this.tac = tac;
        this.nci = nci;
        this.bands = bands;
        this.additionalPlmns = additionalPlmns;
    }

    public final int getNrarfcn() {
        return arfcn;
    }

    public final int getPci() {
        return pci;
    }

    public final int getTac() {
        return tac;
    }

    public final long getNci() {
        return nci;
    }
}
