package com.garvimex.android.avast.antivirus;

/**
 * The antivirus operations the React module asks for.
 */
public interface AvastAntivirusGateway {
    void scanDevice();
}
