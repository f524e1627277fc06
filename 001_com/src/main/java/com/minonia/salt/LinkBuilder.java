/*
 * Holds the log and module wrapper used by LinkRequest, plus static helpers for assembling URLs.
 */
package com.minonia.salt;

import com.bridato.syncdrive.android.model.salt.config.BasicSaltModuleWrapper;
import com.minonia.salt.util.Log;

import java.io.Serializable;

public class LinkBuilder implements Serializable {

    public final Log log;

    public final BasicSaltModuleWrapper moduleWrapper;

    public LinkBuilder(Log log, BasicSaltModuleWrapper param) {
        this.log = log;
        moduleWrapper = param;
    }

    /**
     * Adds a slash only when the text doesn't already end in one, so joined segments get exactly
     * one separator. An empty builder throws StringIndexOutOfBoundsException.
     */
    public static void appendSlash(StringBuilder sb) {
        if (sb.charAt(sb.length() - 1) != '/') {
            sb.append("/");
        }
    }

    public static boolean isNullOrEmpty(String param) {
        return param == null || param.isEmpty();
    }

}
