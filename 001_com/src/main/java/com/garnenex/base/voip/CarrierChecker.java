package com.garnenex.base.voip;

public class CarrierChecker {
    // Compares the build's carrier flavor with the partner carrier.
    public boolean isPartnerCarrier() {
        // Both operands are constants, so the result never changes at runtime.
        return "care".equalsIgnoreCase("examplecarrier");
    }

    // Compares the build's carrier flavor with the flavor that is limited to one carrier's users.
    public boolean isCarrierRestricted() {
        return "care".equalsIgnoreCase("restricted");
    }
}
