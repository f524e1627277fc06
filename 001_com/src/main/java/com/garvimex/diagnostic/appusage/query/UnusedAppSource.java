/*
 * Declares a source that lists unused apps as of a time in milliseconds.
 */
package com.garvimex.diagnostic.appusage.query;

import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.List;

public interface UnusedAppSource {
    List<UnusedApp> getUnusedApps(long asOf);
}
