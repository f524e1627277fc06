package com.minonia.nab.vox.sync.connector;

import java.util.Map;

public class TConnectorParameters {
    public boolean noServerMapping;
    public boolean refreshIfEmpty;
    public boolean sendServerIdForAllCmds;
    // false for a run that only counts the changes of the database and does not sync
    public boolean syncEnabled = true;

    /**
     * A null map leaves all flags false. A missing key also gives false, because parseBoolean is
     * true only for "true" in any case.
     */
    public TConnectorParameters(Map p) {
        if (p != null) {
            this.refreshIfEmpty = Boolean.parseBoolean((String) p.get("RefreshIfEmpty"));
            this.noServerMapping = Boolean.parseBoolean((String) p.get("noServerMapping"));
            this.sendServerIdForAllCmds = Boolean.parseBoolean((String) p.get("sendServerIdForAllCmds"));
        }
    }
}
