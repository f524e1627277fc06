package com.avast.android.sdk.antivirus.partner.internal;

public class ScanSettings
{
    /**
     * Until assigned, name is null and level is 0.
     */
    public String name;
    public int level;
    
    /**
     * Options has no members.
     */
    public static class Options
    {
    }
}
