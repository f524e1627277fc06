package com.avast.android.urlinfo;

/** The verdict of one URL check; a web shield blocks a URL on malware, phishing or suspicion. */
public class UrlCheckResultStructure {

    public enum UrlCheckResult {
        RESULT_OK,
        RESULT_MALWARE,
        RESULT_PHISHING,
        RESULT_SUSPICIOUS
    }

    public final UrlCheckResult result;

    public UrlCheckResultStructure(UrlCheckResult result) {
        this.result = result;
    }
}
